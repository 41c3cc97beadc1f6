-- 管灌系统项目管理的表结构（MariaDB 10.6 及以上）
-- 建库：CREATE DATABASE pipIrr_ym DEFAULT CHARACTER SET utf8mb4; 之后在该库中执行本文件

-- 行政区划：县（level 1）、镇（level 2）、村（level 3），supper_id 为上级区划
CREATE TABLE IF NOT EXISTS ba_district (
    id        BIGINT       NOT NULL PRIMARY KEY,
    level     TINYINT      NOT NULL COMMENT '级别',
    supper_id BIGINT       NULL COMMENT '上级区划ID',
    name      VARCHAR(50)  NOT NULL COMMENT '名称'
) COMMENT '行政区划';

CREATE TABLE IF NOT EXISTS pr_divide (
    id         BIGINT       NOT NULL PRIMARY KEY,
    county_id  BIGINT       NULL COMMENT '县ID',
    town_id    BIGINT       NULL COMMENT '镇ID',
    village_id BIGINT       NULL COMMENT '村ID',
    block_id   BIGINT       NULL COMMENT '片区ID',
    name       VARCHAR(50)  NOT NULL COMMENT '分水房名称',
    villages   VARCHAR(200) NULL COMMENT '管理的村',
    area       DOUBLE       NULL COMMENT '控制面积',
    header     VARCHAR(25)  NULL COMMENT '负责人',
    phone      VARCHAR(20)  NULL COMMENT '联系电话',
    lng        DOUBLE       NULL COMMENT '经度',
    lat        DOUBLE       NULL COMMENT '纬度',
    remarks    VARCHAR(200) NULL COMMENT '备注',
    operator   BIGINT       NULL COMMENT '操作人',
    operate_dt DATETIME     NULL COMMENT '操作时间',
    deleted    TINYINT      NOT NULL DEFAULT 0 COMMENT '是否删除'
) COMMENT '分水房';

CREATE TABLE IF NOT EXISTS pr_intake (
    id         BIGINT       NOT NULL PRIMARY KEY,
    name       VARCHAR(50)  NOT NULL COMMENT '取水口名称',
    county_id  BIGINT       NULL COMMENT '县ID',
    town_id    BIGINT       NULL COMMENT '镇ID',
    village_id BIGINT       NULL COMMENT '村ID',
    divide_id  BIGINT       NULL COMMENT '分水房ID',
    block_id   BIGINT       NULL COMMENT '片区ID',
    lng        DOUBLE       NULL COMMENT '经度',
    lat        DOUBLE       NULL COMMENT '纬度',
    remarks    VARCHAR(200) NULL COMMENT '备注',
    operator   BIGINT       NULL COMMENT '操作人',
    operate_dt DATETIME     NULL COMMENT '操作时间',
    deleted    TINYINT      NOT NULL DEFAULT 0 COMMENT '是否删除'
) COMMENT '取水口';

CREATE TABLE IF NOT EXISTS pr_controller (
    id               BIGINT      NOT NULL PRIMARY KEY,
    intake_id        BIGINT      NULL COMMENT '取水口ID',
    rtu_addr         VARCHAR(20) NOT NULL COMMENT '控制器地址',
    protocol         VARCHAR(50) NULL COMMENT '通讯协议',
    protocol_version INT         NULL COMMENT '协议版本',
    find_dt          DATETIME    NULL COMMENT '发现时间',
    org_tag          VARCHAR(10) NULL COMMENT '机构标签',
    add_ways         TINYINT     NULL COMMENT '添加方式',
    operator         BIGINT      NULL COMMENT '操作人',
    operate_dt       DATETIME    NULL COMMENT '操作时间',
    deleted          TINYINT     NOT NULL DEFAULT 0 COMMENT '是否删除'
) COMMENT '控制器';

CREATE TABLE IF NOT EXISTS pr_controller_tramp (
    id               BIGINT      NOT NULL PRIMARY KEY,
    rtu_addr         VARCHAR(20) NOT NULL COMMENT '控制器地址',
    protocol         VARCHAR(50) NULL COMMENT '通讯协议',
    protocol_version INT         NULL COMMENT '协议版本',
    find_dt          DATETIME    NULL COMMENT '发现时间',
    org_tag          VARCHAR(10) NULL COMMENT '机构标签'
) COMMENT '流浪控制器';

CREATE TABLE IF NOT EXISTS pr_intake_controller (
    id            BIGINT       NOT NULL PRIMARY KEY,
    intake_id     BIGINT       NOT NULL COMMENT '取水口ID',
    controller_id BIGINT       NOT NULL COMMENT '控制器ID',
    operate_type  TINYINT      NOT NULL COMMENT '操作类型（1绑定 2解绑）',
    operator      BIGINT       NULL COMMENT '操作人',
    operate_dt    DATETIME     NULL COMMENT '操作时间',
    remarks       VARCHAR(200) NULL COMMENT '备注'
) COMMENT '取水口、控制器绑定与解绑记录';

CREATE TABLE IF NOT EXISTS pr_flow_monitoring (
    id         BIGINT      NOT NULL PRIMARY KEY,
    county_id  BIGINT      NULL COMMENT '县ID',
    town_id    BIGINT      NULL COMMENT '镇ID',
    village_id BIGINT      NULL COMMENT '村ID',
    name       VARCHAR(25) NOT NULL COMMENT '监测站名称',
    lng        DOUBLE      NULL COMMENT '经度',
    lat        DOUBLE      NULL COMMENT '纬度',
    operator   BIGINT      NULL COMMENT '操作人',
    operate_dt DATETIME    NULL COMMENT '操作时间',
    deleted    TINYINT     NOT NULL DEFAULT 0 COMMENT '是否删除'
) COMMENT '流量监测站';

CREATE TABLE IF NOT EXISTS pr_flowmeter (
    id            BIGINT       NOT NULL PRIMARY KEY,
    code          VARCHAR(25)  NOT NULL COMMENT '流量计编号',
    protocol      VARCHAR(25)  NULL COMMENT '通讯协议',
    online_state  TINYINT      NULL COMMENT '在线状态',
    monitoring_id VARCHAR(20)  NULL COMMENT '所属监测站ID',
    report_time   DATETIME     NULL COMMENT '上报时间',
    remarks       VARCHAR(200) NULL COMMENT '备注',
    operator      BIGINT       NULL COMMENT '操作人',
    operate_dt    DATETIME     NULL COMMENT '操作时间',
    deleted       TINYINT      NOT NULL DEFAULT 0 COMMENT '是否删除'
) COMMENT '流量计';

CREATE TABLE IF NOT EXISTS pr_monitoring_flowmeter (
    id            BIGINT       NOT NULL PRIMARY KEY,
    monitoring_id BIGINT       NOT NULL COMMENT '监测站ID',
    flowmeter_id  BIGINT       NOT NULL COMMENT '流量计ID',
    operate_type  TINYINT      NOT NULL COMMENT '操作类型（1绑定 2解绑）',
    operator      BIGINT       NULL COMMENT '操作人',
    operate_dt    DATETIME     NULL COMMENT '操作时间',
    remarks       VARCHAR(200) NULL COMMENT '备注'
) COMMENT '流量监测站、流量计绑定与解绑记录';

CREATE TABLE IF NOT EXISTS pr_water_network (
    id           BIGINT      NOT NULL PRIMARY KEY,
    network_type VARCHAR(20) NULL COMMENT '管网类型'
) COMMENT '管网';

CREATE TABLE IF NOT EXISTS pr_network_coordinates (
    id         BIGINT         NOT NULL PRIMARY KEY,
    network_id BIGINT         NOT NULL COMMENT '管网ID',
    lat        DECIMAL(12, 8) NOT NULL COMMENT '纬度',
    lng        DECIMAL(12, 8) NOT NULL COMMENT '经度'
) COMMENT '管网坐标点';

package com.dy.pipIrrGlobal.pojoPr;

import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 取水口、控制器绑定与解绑记录
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class PrIntakeController {
    /** 主键 */
    private Long id;
    /** 取水口ID */
    private Long intakeid;
    /** 控制器ID */
    private Long controllerid;
    /** 操作类型（1绑定 2解绑） */
    private Byte operatetype;
    /** 操作人 */
    private Long operator;
    /** 操作时间 */
    private Date operatedt;
    /** 备注 */
    private String remarks;
}

-- 测试用行政区划：县 1、镇 2、村 3
INSERT IGNORE INTO ba_district (id, level, supper_id, name) VALUES (1, 1, NULL, '县甲'), (2, 2, 1, '镇乙'), (3, 3, 2, '村丙');

DELETE FROM sys_dict;
DELETE FROM sys_dict_type;

INSERT INTO sys_dict_type (type_code, type_name, sort_no, enable_status, is_sys_dict, create_time) VALUES
  ('ORDER_STATUS', '订单状态', 2, 'E', 'N', '2026-01-01 00:00:00'),
  ('PAY_TYPE', '支付方式', 1, 'E', 'N', '2026-01-01 00:00:00'),
  ('SYS_FLAG', '系统标识', 3, 'E', 'Y', '2026-01-01 00:00:00'),
  ('OLD_TYPE', '旧类型', 4, 'D', 'N', '2026-01-01 00:00:00'),
  ('NOTE_TYPE', '备注类型', 4, 'E', 'N', '2026-01-02 00:00:00');

INSERT INTO sys_dict (dict_code, dict_name, type_code, sort_no, enable_status, is_sys_dict) VALUES
  ('NEW', '新建', 'ORDER_STATUS', 2, 'E', 'N'),
  ('PAID', '已付', 'ORDER_STATUS', 1, 'E', 'N'),
  ('CLOSED', '关闭', 'ORDER_STATUS', 3, 'D', 'N'),
  ('CASH', '现金', 'PAY_TYPE', 1, 'E', 'N'),
  ('CARD', '刷卡', 'PAY_TYPE', 2, 'E', 'Y'),
  ('Y', '是', 'SYS_FLAG', 1, 'E', 'Y');

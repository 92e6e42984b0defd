INSERT INTO sys_dict_type (type_code, type_name, sort_no, enable_status, is_sys_dict, create_time) VALUES
  ('SYS_FLAG', '系统标识', 1, 'E', 'Y', NOW()),
  ('ORDER_STATUS', '订单状态', 2, 'E', 'N', NOW()),
  ('PAY_TYPE', '支付方式', 3, 'E', 'N', NOW()),
  ('SHIP_TYPE', '配送方式', 4, 'E', 'N', NOW());

INSERT INTO sys_dict (dict_code, dict_name, type_code, sort_no, enable_status, is_sys_dict) VALUES
  ('Y', '是', 'SYS_FLAG', 1, 'E', 'Y'),
  ('N', '否', 'SYS_FLAG', 2, 'E', 'Y'),
  ('NEW', '新建', 'ORDER_STATUS', 1, 'E', 'N'),
  ('PAID', '已付', 'ORDER_STATUS', 2, 'E', 'N'),
  ('CLOSED', '已关闭', 'ORDER_STATUS', 3, 'D', 'N'),
  ('CASH', '现金', 'PAY_TYPE', 1, 'E', 'N');

-- The tables of the data dictionary (MySQL)
CREATE TABLE sys_dict_type (
  type_code     VARCHAR(64)  NOT NULL,
  type_name     VARCHAR(128),
  sort_no       INT,
  enable_status VARCHAR(8),
  is_sys_dict   VARCHAR(8),
  create_time   DATETIME,
  create_user   VARCHAR(64),
  update_user   VARCHAR(64),
  PRIMARY KEY (type_code)
);

CREATE TABLE sys_dict (
  dict_id       BIGINT       NOT NULL AUTO_INCREMENT,
  dict_code     VARCHAR(64),
  dict_name     VARCHAR(128),
  type_code     VARCHAR(64),
  sort_no       INT,
  enable_status VARCHAR(8),
  is_sys_dict   VARCHAR(8),
  org           VARCHAR(64),
  remark        VARCHAR(255),
  create_user   VARCHAR(64),
  update_user   VARCHAR(64),
  PRIMARY KEY (dict_id)
);

CREATE TABLE IF NOT EXISTS pcs_op_log (
    id VARCHAR(32) PRIMARY KEY,
    bgroup VARCHAR(32),
    user_id VARCHAR(64),
    actionType VARCHAR(64),
    module VARCHAR(64),
    content JSON,
    data TEXT,
    link TEXT,
    abstract_content TEXT,
    logging_template_id VARCHAR(32),
    create_time TIMESTAMP DEFAULT now()
);

CREATE TABLE IF NOT EXISTS pcs_op_log_template (
    id VARCHAR(32) PRIMARY KEY,
    title VARCHAR(255),
    bgroup VARCHAR(32),
    content TEXT,
    link TEXT,
    abstract_content TEXT
);

CREATE TABLE IF NOT EXISTS pcs_op_log_type (
    id VARCHAR(32) PRIMARY KEY,
    name VARCHAR(255),
    bgroup VARCHAR(32)
);

/*
 * Holds a write-card notification response. The outer object carries res_code, res_message and a
 * ResultBean, and ResultBean carries status codes, error details, a boolean result flag and an
 * untyped item list. Every member is a plain field accessor with no checks, so unset strings and
 * the list read as null and the flag reads as false.
 */
package com.neu.preaccept.bean;

import java.util.List;

public class WriteCardNotifyRespBean extends BaseBean {

	/**
	 * Calls the BaseBean no-argument constructor, exactly as an implicit constructor would.
	 */
	public WriteCardNotifyRespBean() {
		super();	
	}
	
	private String res_code;
	private String res_message;
	/**
	 * Shares the name result with the boolean inside ResultBean: getResult here returns the nested
	 * object, while ResultBean.isResult returns the flag.
	 */
	private ResultBean result;
	public String getRes_message() {
		return res_message;
	}
	public void setRes_message(String res_message) {
		this.res_message = res_message;
	}
	public ResultBean getResult() {
		return result;
	}
	public void setResult(ResultBean result) {
		this.result = result;
	}

	public String getRes_code() {
		return res_code;
	}
	public void setRes_code(String res_code) {
		this.res_code = res_code;
	}
	public static class ResultBean {

		private String body;
		private String error_code;
		private String error_msg;
		private String exec_path;
		/**
		 * A String rather than a boolean, so any test of it is a text comparison, unlike the
		 * result flag below.
		 */
		private String is_write_exception;
		/**
		 * res_code also exists on the outer bean; the two are separate fields and nothing keeps
		 * them equal.
		 */
		private String res_code;
		private String res_msg;
		/**
		 * Primitive boolean, so it defaults to false and cannot be null; a response that never
		 * sets it reads as false.
		 */
		private boolean result;
		private String rule_id;
		private String rule_name;
		/**
		 * Wildcard list: entries come back as Object, and this type allows adding only null.
		 */
		private List<?> item;
		private String userSessionId;

		private String error_cause;
		private String error_stack_msg;

		public String getError_stack_msg() {
			return error_stack_msg;
		}

		public void setError_stack_msg(String error_stack_msg) {
			this.error_stack_msg = error_stack_msg;
		}

		public String getRes_msg() {
			return res_msg;
		}

		public void setRes_msg(String res_msg) {
			this.res_msg = res_msg;
		}

		public boolean isResult() {
			return result;
		}

		public void setResult(boolean result) {
			this.result = result;
		}

		public String getRule_id() {
			return rule_id;
		}

		public void setRule_id(String rule_id) {
			this.rule_id = rule_id;
		}

		public String getRule_name() {
			return rule_name;
		}

		public void setRule_name(String rule_name) {
			this.rule_name = rule_name;
		}

		public String getBody() {
			return body;
		}
		public void setBody(String body) {
			this.body = body;
		}
		public String getError_code() {
			return error_code;
		}
		public void setError_code(String error_code) {
			this.error_code = error_code;
		}
		public String getExec_path() {
			return exec_path;
		}
		public void setExec_path(String exec_path) {
			this.exec_path = exec_path;
		}
		public String getUserSessionId() {
			return userSessionId;
		}
		public void setUserSessionId(String userSessionId) {
			this.userSessionId = userSessionId;
		}
		public String getIs_write_exception() {
			return is_write_exception;
		}
		public void setIs_write_exception(String is_write_exception) {
			this.is_write_exception = is_write_exception;
		}
		public String getError_cause() {
			return error_cause;
		}
		public void setError_cause(String error_cause) {
			this.error_cause = error_cause;
		}
		public String getError_msg() {
			return error_msg;
		}
		public void setError_msg(String error_msg) {
			this.error_msg = error_msg;
		}
		public String getRes_code() {
			return res_code;
		}
		public void setRes_code(String res_code) {
			this.res_code = res_code;
		}
		public List<?> getItem() {
			return item;
		}
		public void setItem(List<?> item) {
			this.item = item;
		}

	}
}

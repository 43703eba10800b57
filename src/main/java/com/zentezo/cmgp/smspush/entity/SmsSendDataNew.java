/*
 * Adds a source field; POJOUtil's walk up the superclasses still prints the inherited fields.
 */
package com.zentezo.cmgp.smspush.entity;

/**
 * 短信发送数据，带源码
 */
public class SmsSendDataNew extends SmsSendData {

	private static final long serialVersionUID = 1L;

	private String source;

	public void setSource(String source) {
		this.source = source;
	}
}

/*
 * Setter-only carrier for one SMS request: with no getters, its values can be read back only
 * through toString, which POJOUtil builds from the fields.
 */
package com.zentezo.cmgp.smspush.entity;

import com.zentezo.cmgp.smspush.common.POJOUtil;

import java.io.Serializable;

/**
 * 短信发送数据，作为JMS ObjectMessage发送
 */
public class SmsSendData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String msisdn;
	private String content;
	private byte sendType;
	private String pushUrl;
	private String origin;

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setSendType(byte sendType) {
		this.sendType = sendType;
	}

	public void setPushUrl(String pushUrl) {
		this.pushUrl = pushUrl;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	/**
	 * The tests compare sent and received objects by this text, because equals is not overridden.
	 */
	public String toString() {
		return POJOUtil.toString(this);
	}
}

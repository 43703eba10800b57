package com.zentezo.cmgp.smspush.client;

import com.zentezo.cmgp.smspush.entity.SmsSendData;
import com.zentezo.cmgp.smspush.entity.SmsSendDataNew;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 移动PUSH消息客户端API
 */
public class CmgpSmsPushClient {

	private static final Log log = LogFactory.getFactory().getInstance(CmgpSmsPushClient.class);
	private static String MESSAGE_SERVER = null;

	private static void init() {
	}

/**
	 * 发送API
	 * @param msisdn 目标号码
	 * @param content 发送内容
	 * @param sendType 发送类型，只能为0或1
	 * @param origin 发送方标记
	 * @return 1500 已交给消息队列发送, 此时不保证最终发送成功; 1501 由于参数错误或其他原因发送失败
	 */
	public static String sendMessageOriginal(String msisdn,String content,Integer sendType,String pushUrl,String origin){
		// Every outcome is "1500" or "1501". A null msisdn or sendType throws inside the check, is
		// caught below and also gives "1501".
		try {
			init();
			//参数判断，有些字段是可选的
			if (msisdn.length() < 11 || msisdn.length() > 14 ||
					content==null || content.length()==0 ||
					(sendType!=0 && sendType!=1) ||
					origin==null || origin.length()==0) {
				log.info("因为参数不全导致的发送错误");
				return "1501";
			}
			//输入输出对象属性
			SmsSendData smsSendData = new SmsSendData();
			//输入数据
			smsSendData.setMsisdn(msisdn);
			smsSendData.setContent(content);
			// sendType is 0 or 1 once the check passes, so the byte cast loses nothing.
			smsSendData.setSendType((byte)sendType.intValue());
			// pushUrl is not checked and may be null or empty.
			smsSendData.setPushUrl(pushUrl);
			//输出数据
			smsSendData.setOrigin(origin);
			//发送到JMS队列
			QueueSend queueSend = new QueueSend();
			// A new connection and session are opened and closed for each message.
			// A failed send gives "1501". destroy logs its own failures instead of throwing, so
			// those failures still end in "1500".
			queueSend.init();	
			boolean sent = queueSend.sendObjectMessage(smsSendData);	
			queueSend.destroy();
			if (!sent) {
				return "1501";
			}
			log.info("发送数据\n"+smsSendData+"\n");
		} catch (Exception e) {
			log.error("发送短信息时出现错误，错误原因："+e.toString());
			return "1501";
		}	catch (Error e) {
			log.error("发送短信息时出现错误，错误原因："+e.toString(),e);
			return "1501";
		}	
		// Reached only when the check passed and the message was sent.
		return "1500";
	}	

	/**
	 * 发送API
	 * @param msisdn			目标号码
	 * @param content			发送内容
	 * @param sendType		发送类型，只能为0或1
	 * @param pushUrl			推送链接
	 * @param origin			发送方标记
	 * @param source 			源码
	 * @return 1500 已交给消息队列发送, 此时不保证最终发送成功; 1501 由于参数错误或其他原因发送失败
	 */
	public static String sendMessageNew(String msisdn,String content,Integer sendType,String pushUrl,String origin,String source){
		try {
			init();
			//参数判断
			if (msisdn.length() < 11 || msisdn.length() > 14 ||
					content==null || content.length()==0 ||
					(sendType!=0 && sendType!=1) ||
					origin==null || origin.length()==0) {
				log.info("因为参数不全导致的发送错误");
				return "1501";
			}
			//输入输出对象属性
			SmsSendDataNew smsSendData = new SmsSendDataNew();
			//输入数据
			smsSendData.setMsisdn(msisdn);
			smsSendData.setContent(content);
			smsSendData.setSendType((byte)sendType.intValue());
			smsSendData.setPushUrl(pushUrl);
			//输出数据
			smsSendData.setOrigin(origin);
			// source is not checked and may be null.
			smsSendData.setSource(source);
			//发送到JMS队列
			QueueSend queueSend = new QueueSend();
			queueSend.init();			
			boolean sent = queueSend.sendObjectMessage(smsSendData);	
			queueSend.destroy();
			if (!sent) {
				return "1501";
			}
		} catch (Exception e) {
			log.error("发送短信息时出现错误，错误原因："+e.toString(),e);
			return "1501";
		}	catch (Error e) {
			log.error("发送短信息时出现错误，错误原因："+e.toString(),e);
			return "1501";
		}
			return "1500";
	}

	public static void main(String[] args) {
		CmgpSmsPushClient.sendMessageNew("13800000000", "游戏平台门户首页", 1, "http://push.example/wap/s.do?j=3channel", "gameorder", "10658838");
	}

}

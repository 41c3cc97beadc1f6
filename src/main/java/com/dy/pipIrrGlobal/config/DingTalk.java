/*
 * Sends a plain-text message through the DingTalk SDK client to the robot webhook configured for
 * an organisation tag, and turns a rejected reply into an Exception.
 */
package com.dy.pipIrrGlobal.config;

import com.dingtalk.api.DefaultDingTalkClient;
import com.dingtalk.api.request.OapiRobotSendRequest;
import com.dingtalk.api.response.OapiRobotSendResponse;

import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

/**
 * 钉钉机器人：向机构的钉钉机器人（配置 dingtalk.机构标签.webhook）发送文本消息
 */
@Component
public class DingTalk {
    public void sendMessage(String orgTag, Environment env, String message) throws Exception {
        // The key is built from the tag, so tag ym reads dingtalk.ym.webhook; an unset key gives
        // null.
        String webhook = env.getProperty("dingtalk." + orgTag + ".webhook");
        OapiRobotSendRequest.Text text = new OapiRobotSendRequest.Text();
        text.setContent(message);
        OapiRobotSendRequest request = new OapiRobotSendRequest();
        request.setMsgtype("text");
        request.setText(text);
        OapiRobotSendResponse response = new DefaultDingTalkClient(webhook).execute(request);
        // A reply whose errcode is not 0 counts as failure; its code and message go into the
        // exception text.
        if (!response.isSuccess()) {
            throw new Exception("钉钉机器人拒绝：" + response.getErrcode() + " " + response.getErrmsg());
        }
    }
}

/*
 * Tests /intake/test, which relays a message to the robot webhook served by the base class's
 * handler. The first case checks that the message reaches the handler; the second changes
 * robotToken so the handler refuses the call.
 */
package com.dy.pipIrrProject.intake;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dy.pipIrrProject.ApiTest;

import org.junit.jupiter.api.Test;

class DingTalkTest extends ApiTest {
    @Test
    void messageReachesTheRobot() {
        String message = uniq("测试消息");
        assertEquals("发送成功", rest.getForObject("/intake/test?message={m}", String.class, message));
        assertTrue(robotReceived.contains(message), robotReceived);
    }

    @Test
    void refusedTokenFails() {
        // robotToken is static, so it is restored in finally to keep later tests from being
        // refused.
        robotToken = "otherToken";
        try {
            assertEquals("发送失败", rest.getForObject("/intake/test?message=hi", String.class));
        } finally {
            robotToken = "testToken";
        }
    }
}

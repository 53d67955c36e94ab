// Stand-in for the ad SDK's network response (not the real SDK).
package com.bytedance.msdk.net.model.response;

public class Response {
}

// Stand-in for the ad SDK's network request (not the real SDK).
package com.bytedance.msdk.net.model.request;

public class Request {
}

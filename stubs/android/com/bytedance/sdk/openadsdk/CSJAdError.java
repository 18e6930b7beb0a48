// Stand-in for the Pangle/CSJ ad SDK (CSJAdError): the error a failed ad load reports; the code reads nothing from it.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    CSJAdError() {
    }
}

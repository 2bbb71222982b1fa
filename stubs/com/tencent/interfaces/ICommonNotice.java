// Stand-in for the ad SDK's notice type (the SDK is not rebuilt).
package com.tencent.interfaces;

public interface ICommonNotice {
    void Message();
}

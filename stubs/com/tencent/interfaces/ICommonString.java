// Stand-in for the ad SDK's listener type (the SDK is not rebuilt).
package com.tencent.interfaces;

public interface ICommonString {
    void Message(String mess);
}

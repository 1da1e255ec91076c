// Stand-in for the Xiaomi game SDK's account properties com.xiaomi.gamecenter.sdk.account.MilinkAccountProps (not on Maven Central): nobody is signed in, so none is handed out.
package com.xiaomi.gamecenter.sdk.account;

public class MilinkAccountProps {
}

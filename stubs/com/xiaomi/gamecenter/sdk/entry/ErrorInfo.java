// Stand-in for the Xiaomi game SDK's connect error com.xiaomi.gamecenter.sdk.entry.ErrorInfo (not on Maven Central): only the game-center service makes one, and none is bound.
package com.xiaomi.gamecenter.sdk.entry;

public class ErrorInfo {
}

/*
 * Singleton, created on first getInstance call, that forwards native ad calls to one
 * NativeAdManager and keeps that manager's failures from reaching callers. If building the manager
 * throws, nativeImpl stays null and every method does nothing, returning false or null where a
 * value is expected. Each forwarded call catches Throwable, so failures show only as stack traces
 * or debug logs.
 */
package ad.bridge.dispatch;

import com.android.lib.string.decrypt.Base64DecryptUtils;

import app.net.ipcity.LogUtils;
import app.ads.view.NativeAdView;
import ads.nativead.manager.NativeAdManager;

public class NativeAdProxy {
   public static NativeAdProxy instance = null;
   public NativeAdManager nativeImpl = null;
   public static String TAG = "NativeDispachProxy";

   public NativeAdProxy() {
      try {
         // Only Exception is caught here; on failure nativeImpl stays null.
         nativeImpl = new NativeAdManager();
      } catch (Exception e2) {
         e2.printStackTrace();
      }

   }

   public static NativeAdProxy getInstance() {
      if (instance == null) {
         instance = new NativeAdProxy();
      }

      return instance;
   }

   /**
    * Returns false in every case, success included.
    */
   public boolean dispatchNativeAd(AdSlot adInfo, AdViewHost adViewHost) {
      if (nativeImpl != null) {
         try {
            nativeImpl.dispatchNativeAd(adInfo, adViewHost);
         } catch (Throwable e) {
            LogUtils.logDebugTagged(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 51) + e.getMessage());
            e.printStackTrace();
         }
      }
      return false;
   }

   public void putNativeData(int id, Object adObject) {
      if (nativeImpl != null) {
         try {
            nativeImpl.putNativeData(id, adObject);
         } catch (Throwable ignored) {
         }
      }
   }

   public void closeNativeAdById(int id) {
      if (nativeImpl != null) {
         try {
            nativeImpl.closeNativeAdById(id);
         } catch (Throwable e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Returns the manager's result, or false when there is no manager or it throws.
    */
   public boolean openEmbeddedAd(NativeAdView hostView, AdViewHost adViewHost) {
      if (nativeImpl != null){
         try {
            return nativeImpl.openEmbeddedAd(hostView, adViewHost);
         } catch (Throwable ignored) {
         }
      }
      return false;
   }

   public void closeNativeAd(String id) {
      if (nativeImpl != null) {
         try {
            nativeImpl.closeNativeAD(id);
         } catch (Throwable ignored) {
         }
      }
   }

   public void sendEvent(int index) {
      if (nativeImpl != null) {
         try {
            // Passes the index with a fixed 1 and null to the manager's callback.
            nativeImpl.eventCallBack(index, 1, null);
         } catch (Throwable ignored) {
         }
      }
   }

   public void removeNativeData(int id) {
      LogUtils.logDebugTagged(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 60));
      if (nativeImpl != null) {
         try {
            nativeImpl.removeNativeData(id);
         } catch (Throwable ignored) {
         }
      }
   }

   /**
    * Returns null when there is no manager or the lookup throws.
    */
   public Object getNativeDataById(int id) {
      if (nativeImpl != null) {
         try {
            return nativeImpl.getNativeDataById(id);
         } catch (Throwable e) {
            e.printStackTrace();
         }
      }
      return null;
   }

   public boolean closeEmbeddedAd(AdSlot adInfo) {
      if (nativeImpl != null) {
         try {
            // Returns false if the manager is missing or throws.
            return nativeImpl.closeEmbeddedAd(adInfo);
         } catch (Throwable e) {
            e.printStackTrace();
         }
      }
      return false;
   }
}

/*
 * Opens a URL by routing it on its prefix, and every route starts activities from the context held
 * in AppState, so that context must be set first. openUrl is the entry point: one pair of prefixes
 * opens WebViewActivity with the URL and two options as extras, another pair sends the URL as data
 * to one fixed package, and anything else is parsed into an intent, narrowed to browsable handlers
 * and handed to startIntent. startIntent picks a handling package among the resolved activities
 * before launching. Failures are logged through Logger2 and reported as a false return, not
 * rethrown.
 */
package app.link.launcher;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.miui.zeus.landingpage.sdk.activity.WebViewActivity;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class LinkOpener {


    /**
     * Returns true if either launch attempt starts without throwing. An intent that already names
     * a package skips resolution and goes straight to the direct start below.
     */
    public static boolean startIntent(Intent intent) {
        Context context = AppState.getContext();
        boolean result = false;
        if (context != null && intent != null) {
            boolean hasRunal = false;
            if (TextUtils.isEmpty(intent.getPackage())) {
                // Works on a copy, so the caller's intent stays unpinned and can still be used for
                // the fallback start.
                Intent realIntent = new Intent(intent);
                if (realIntent.getScheme() != null) {
                    PackageManager pm = context.getPackageManager();
                    // GET_RESOLVED_FILTER makes each ResolveInfo carry its IntentFilter, which the
                    // host check below reads through ri.filter.
                    List<ResolveInfo> homeList = pm.queryIntentActivities(realIntent, PackageManager.GET_RESOLVED_FILTER);
                    ResolveInfo target = null;
                    if (homeList != null) {
                        if (homeList.size() == 1) {
                            target = homeList.get(0);
                        } else if (homeList.size() > 1) {
                            // Sorting by display label makes the last-resort choice of
                            // homeList.get(0) stable: it is the first resolver alphabetically, not
                            // whatever order the system returned.
                            Collections.sort(homeList, new ResolveInfo.DisplayNameComparator(pm));
                            ResolveInfo preferredInfo = null;
                            ResolveInfo fallbackInfo = null;
                            Iterator resolvedIterator = homeList.iterator();
                            while (resolvedIterator.hasNext()) {
                                ResolveInfo ri = (ResolveInfo) resolvedIterator.next();
                                // Two fixed package names are looked for. The one at the else
                                // branch wins outright, and this one is kept only as a fallback if
                                // no resolver declares the link's host.
                                if (TextUtils.equals(ri.activityInfo.packageName, Base64DecryptUtils.decrypt(new byte[] {} , 248))) {
                                    fallbackInfo = ri;
                                } else if (TextUtils.equals(ri.activityInfo.packageName, HexDecryptUtils.decrypt(new byte[] {} , 102))) {
                                    preferredInfo = ri;
                                }
                            }
                            // The order of preference is the preferred package, then the first
                            // resolver by label whose filter names the link's host, then the
                            // fallback package, then the first resolver by label. For example,
                            // with three resolvers and neither named package present, where only
                            // the second declares the host, the second is chosen.
                            if (preferredInfo != null) {
                                target = preferredInfo;
                            } else {
                                // Prefer an activity whose filter declares the link's host
                                resolvedIterator = homeList.iterator();
                                while (resolvedIterator.hasNext()) {
                                    ResolveInfo ri = (ResolveInfo) resolvedIterator.next();
                                    Uri data = realIntent.getData();
                                    boolean result2 = false;
                                    // hasDataAuthority only checks that the filter accepts the
                                    // data. The loop then requires an authority entry whose host
                                    // string equals the URI's host exactly.
                                    if (data != null && ri.filter.hasDataAuthority(data)) {
                                        Iterator iterator = ri.filter.authoritiesIterator();
                                        if (iterator != null) {
                                            do {
                                                if (!iterator.hasNext()) {
                                                    break;
                                                }
                                                IntentFilter.AuthorityEntry entry = (IntentFilter.AuthorityEntry) iterator.next();
                                                if (TextUtils.equals(entry.getHost(), data.getHost())) {
                                                    result2 = true;
                                                    break;
                                                }
                                            } while (true);
                                        }
                                    }
                                    if (result2) {
                                        target = ri;
                                        break;
                                    }
                                }
                                // A null target here means no resolver declared the host.
                                if (target == null) {
                                    if (fallbackInfo == null) {
                                        target = homeList.get(0);
                                    } else {
                                        target = fallbackInfo;
                                    }
                                }
                            }
                        }
                    }
                    // Without a resolved target, meaning an empty list or no scheme, the copy is
                    // launched without a package.
                    if (target != null) {
                        realIntent.setPackage(target.activityInfo.packageName);
                    }
                }

                // If this start throws, hasRunal stays false and the original intent gets a second
                // attempt.
                try {
                    context.startActivity(realIntent);
                    hasRunal = true;
                } catch (Exception e) {
                    Logger2.logException(HexDecryptUtils.decrypt(new byte[] {} , 84), Base64DecryptUtils.decrypt(new byte[] {} , 90), e);
                }
            }

            // Reached when the intent already had a package or when the pinned copy failed to
            // start.
            if (!hasRunal) {
                try {
                    context.startActivity(intent);
                    result = true;
                } catch (Exception e) {
                    Logger2.logException(HexDecryptUtils.decrypt(new byte[] {} , 191), HexDecryptUtils.decrypt(new byte[] {} , 171), e);
                }
            } else {
                result = hasRunal;
            }

            return result;
        } else {
            Logger2.logError(HexDecryptUtils.decrypt(new byte[] {} , 114), Base64DecryptUtils.decrypt(new byte[] {} , 52));
            return false;
        }
    }

    /**
     * Returns true only when the URL's scheme equals one fixed value and its non-empty host ends
     * with one of three fixed suffixes. A parse failure is logged, and a different scheme or a
     * failure both yield false.
     */
    public static boolean matchesHostSuffix(String url) {
        boolean result;
        try {
            result = false;
            Uri uri = Uri.parse(url);
            if (TextUtils.equals(uri.getScheme(), HexDecryptUtils.decrypt(new byte[] {} , 86))) {
                String host = uri.getHost();
                if (!TextUtils.isEmpty(host) && (host.endsWith(Base64DecryptUtils.decrypt(new byte[] {} , 208)) || host.endsWith(HexDecryptUtils.decrypt(new byte[] {} , 26)) || host.endsWith(HexDecryptUtils.decrypt(new byte[] {} , 77)))) {
                    result = true;
                }

                return result;
            }
        } catch (Exception e) {
            Logger2.logException(Base64DecryptUtils.decrypt(new byte[] {} , 113), HexDecryptUtils.decrypt(new byte[] {} , 198), e);
        }

        result = false;
        return result;
    }

    /**
     * The flag and hId arguments reach only the web view route, as extras. The other routes only
     * log them. The method returns false at once when there is no context or the URL is empty.
     */
    public static boolean openUrl(String url, boolean flag, int hId) {
        if (AppState.context == null) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[] {} , 190), Base64DecryptUtils.decrypt(new byte[] {} , 251));
            return false;
        } else if (TextUtils.isEmpty(url)) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[] {} , 163), HexDecryptUtils.decrypt(new byte[] {} , 218));
            return false;
        } else {
            boolean result = false;
            try {
                Logger2.logDebugArgs(Base64DecryptUtils.decrypt(new byte[] {} , 60), Base64DecryptUtils.decrypt(new byte[] {} , 54), url, Base64DecryptUtils.decrypt(new byte[] {} , 185), flag + HexDecryptUtils.decrypt(new byte[] {} , 57) + hId);
                // result is set true before launching and reset to false only if building or
                // starting the web view intent throws.
                if (!TextUtils.isEmpty(url) && (url.startsWith(HexDecryptUtils.decrypt(new byte[] {} , 112)) || url.startsWith(Base64DecryptUtils.decrypt(new byte[] {} , 135)))) {
                    Logger2.logDebug(HexDecryptUtils.decrypt(new byte[] {} , 106), Base64DecryptUtils.decrypt(new byte[] {} , 131));
                    result = true;

                    try {
                        Context context = AppState.getContext();
                        Intent i = new Intent(context, WebViewActivity.class);
                        // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed because the launch comes
                        // from a context that may not be an Activity.
                        i.setFlags(268435456);
                        Bundle b = new Bundle();
                        b.putString(Base64DecryptUtils.decrypt(new byte[] {} , 20), url);
                        b.putBoolean(Base64DecryptUtils.decrypt(new byte[] {} , 97), flag);
                        b.putInt(HexDecryptUtils.decrypt(new byte[] {} , 122), hId);
                        i.putExtras(b);
                        context.startActivity(i);
                    } catch (Exception e) {
                        result = false;
                        Logger2.logException(Base64DecryptUtils.decrypt(new byte[] {} , 232), HexDecryptUtils.decrypt(new byte[] {} , 254), e);
                    }
                } else {
                    Intent intent;
                    // This route pins one fixed package and returns its own result directly, so
                    // the browsable handling below never runs for these prefixes.
                    if (startsWithKnownPrefix(url)) {
                        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[] {} , 116), HexDecryptUtils.decrypt(new byte[] {} , 221));
                        Context context = AppState.getContext();
                        result = false;
                        if (!TextUtils.isEmpty(url) && startsWithKnownPrefix(url)) {
                            try {
                                Intent intent2 = new Intent();
                                intent2.setData(Uri.parse(url));
                                // If that package has no matching activity, startActivity throws,
                                // which is caught and turned into false.
                                intent2.setPackage(Base64DecryptUtils.decrypt(new byte[] {} , 40));
                                intent2.addFlags(268435456);
                                // 8388608 is FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS and the next flag,
                                // 134217728, is FLAG_ACTIVITY_MULTIPLE_TASK, added on top of
                                // FLAG_ACTIVITY_NEW_TASK.
                                intent2.addFlags(8388608);
                                intent2.addFlags(134217728);
                                context.startActivity(intent2);
                                result = true;
                            } catch (Exception e) {
                                result = false;
                                Logger2.logException(Base64DecryptUtils.decrypt(new byte[] {} , 36), Base64DecryptUtils.decrypt(new byte[] {} , 177), e);
                            }
                        }

                        return result;
                    } else {
                        Logger2.logDebug(HexDecryptUtils.decrypt(new byte[] {} , 3), HexDecryptUtils.decrypt(new byte[] {} , 93));
                        intent = null;
                        if (!TextUtils.isEmpty(url)) {
                            try {
                                // Parsing with no flags turns a plain URL into an ACTION_VIEW
                                // intent for it. A string that fails to parse is logged and leaves
                                // intent null, so the method returns false.
                                intent = Intent.parseUri(url, 0);
                            } catch (Exception e) {
                                Logger2.logException(Base64DecryptUtils.decrypt(new byte[] {} , 102), Base64DecryptUtils.decrypt(new byte[] {} , 250), e);
                            }
                        }

                        if (intent != null) {
                            // Requiring CATEGORY_BROWSABLE and clearing the component and selector
                            // limit the parsed intent to activities that accept browsable links.
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            // Clearing the URI grant flags means the launched activity receives no
                            // read, write, persistable or prefix URI permission from this intent.
                            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                            // addFlags keeps whatever other flags the parsed intent carried and
                            // adds FLAG_ACTIVITY_NEW_TASK.
                            intent.addFlags(268435456);
                            result = startIntent(intent);
                        }
                    }
                }
            } catch (Exception e) {
                // Catches anything the routing itself throws, such as a failure from
                // AppState.getContext, and reports it as false.
                Logger2.logException(HexDecryptUtils.decrypt(new byte[] {} , 155), Base64DecryptUtils.decrypt(new byte[] {} , 141), e);
                result = false;
            }

            return result;
        }
    }
    /**
     * Calls startsWith directly, so a null url throws NullPointerException. openUrl checks for an
     * empty URL before calling it.
     */
    public static boolean startsWithKnownPrefix(String url) {
        return url.startsWith(Base64DecryptUtils.decrypt(new byte[] {} , 175)) || url.startsWith(HexDecryptUtils.decrypt(new byte[] {} , 2));
    }
}

/*
 * Chooses one activity package for an intent from the package manager's matches. resolveActivity
 * sorts the matches by display name and then picks, in order, a fixed preferred package, the first
 * activity whose filter host equals the intent's data host, a fixed fallback package, and finally
 * the first sorted entry. setPackageFromResolve binds that choice to an intent that has a scheme
 * and leaves the intent unchanged otherwise.
 */
package app.intent.dispatch;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class IntentResolver {

    public static ResolveInfo resolveActivity(Intent intent, Context context) {
        PackageManager pm = context.getPackageManager();
        // GET_RESOLVED_FILTER fills info.filter, which matchesDataAuthority reads.
        List<ResolveInfo> resolved = pm.queryIntentActivities(intent,
                PackageManager.GET_RESOLVED_FILTER
        );

        if (resolved == null) {
            return null;
        }
        if (resolved.size() == 1) {
            return resolved.get(0);
        } else if (resolved.size() > 1) {
            // Sorting makes the last fallback predictable, because it is the first entry by
            // display name.
            Collections.sort(resolved, new ResolveInfo.DisplayNameComparator(pm));
            ResolveInfo best = null;
            ResolveInfo fallbackPkgMatch = null;
            ResolveInfo preferredPkgMatch = null;
            for (ResolveInfo info : resolved) {
                // The continue stops an entry matching the fallback name from also being taken as
                // preferred.
                if (TextUtils.equals(info.activityInfo.packageName, HexDecryptUtils.decrypt(new byte[]{}, 104))) {
                    fallbackPkgMatch = info;
                    continue;
                }
                if (TextUtils.equals(info.activityInfo.packageName, Base64DecryptUtils.decrypt(new byte[]{}, 75))) {
                    preferredPkgMatch = info;
                }
            }

            if (preferredPkgMatch != null) {
                return preferredPkgMatch;
            }

            // Reached only with no preferred match; the first sorted entry whose host matches
            // wins.
            for (ResolveInfo info : resolved) {
                if (matchesDataAuthority(intent, info)) {
                    best = info;
                    break;
                }
            }
            if (best != null) {
                return best;
            }
            if (fallbackPkgMatch != null) {
                return fallbackPkgMatch;
            }
            return resolved.get(0);
        }
        // An empty result list also yields null.
        return null;
    }

    /**
     * True only when the intent has data, the filter accepts its authority, and some authority
     * entry's host equals the URI host exactly as a string.
     */
    public static boolean matchesDataAuthority(Intent intent, ResolveInfo info) {
        Uri intentData = intent.getData();
        if (intentData == null) {
            return false;
        }
        if (info.filter.hasDataAuthority(intentData)) {
            Iterator<IntentFilter.AuthorityEntry> authorityIt = info.filter.authoritiesIterator();
            while (authorityIt != null && authorityIt.hasNext()) {
                IntentFilter.AuthorityEntry auth = authorityIt.next();
                if (TextUtils.equals(auth.getHost(), intentData.getHost())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void setPackageFromResolve(Intent intent, Context context) {
        // Intents without a scheme are left unchanged and trigger no package query.
        if ((intent == null) || (intent.getScheme() == null)) {
            return;
        }

        ResolveInfo resolveInfo = resolveActivity(intent, context);
        if (resolveInfo == null){
            return;
        }

        intent.setPackage(resolveInfo.activityInfo.packageName);
    }
}

/* Stand-in for Matisse (com.zhihu.android:matisse, not served here): instead of its own gallery, a
 * pick starts the system picker (ACTION_GET_CONTENT, category OPENABLE, type "image/*" or "video/*"
 * (any type for a mix) with the exact types in EXTRA_MIME_TYPES, EXTRA_ALLOW_MULTIPLE when more than
 * one may be picked) for a result from the activity or fragment it was started from. obtainResult
 * reads the picked Uris back (clip data, else data), at most as many as the last pick allowed. */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {

    /** What the last started pick allowed, for reading its result. */
    static int sMaxSelectable = Integer.MAX_VALUE;

    private final Activity mActivity;
    private final Fragment mFragment;

    private Matisse(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity, null);
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment.requireActivity(), fragment);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    void startForResult(Intent intent, int requestCode, int maxSelectable) {
        sMaxSelectable = maxSelectable;
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris.size() > sMaxSelectable ? new ArrayList<>(uris.subList(0, sMaxSelectable)) : uris;
    }
}

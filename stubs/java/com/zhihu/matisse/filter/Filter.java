/* Stand-in for Matisse's Filter (com.zhihu.android:matisse, not served here): the app's rule for
 * which items may be picked. Matisse's gallery asked it per item; the system picker that replaces the
 * gallery does not, so a filter is kept by the pick without being consulted. */
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {

    /** The types this filter looks at. */
    protected abstract Set<MimeType> constraintTypes();

    /** null when the item may be picked, else why not. */
    public abstract IncapableCause filter(Context context, Item item);
}

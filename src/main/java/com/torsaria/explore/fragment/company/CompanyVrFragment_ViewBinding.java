/*
 * Binds CompanyVrFragment's panel, banner, both arrows and title view to their views in the given
 * root; each lookup is required, so a missing id fails at bind time. unbind nulls them all and
 * throws IllegalStateException if called a second time.
 */
package com.torsaria.explore.fragment.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;
import com.youth.banner.Banner;

public class CompanyVrFragment_ViewBinding implements Unbinder {
    private CompanyVrFragment target;

    public CompanyVrFragment_ViewBinding(CompanyVrFragment target, View source) {
        this.target = target;

        target.main = Utils.findRequiredView(source, R.id.main, "field 'main'");
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.toLeft = Utils.findRequiredViewAsType(source, R.id.to_left, "field 'toLeft'", ImageView.class);
        target.showTitle = Utils.findRequiredViewAsType(source, R.id.show_title, "field 'showTitle'", TextView.class);
        target.toRight = Utils.findRequiredViewAsType(source, R.id.to_right, "field 'toRight'", ImageView.class);
    }

    @Override
    public void unbind() {
        CompanyVrFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind hit the check above.
        this.target = null;

        target.main = null;
        target.banner = null;
        target.toLeft = null;
        target.showTitle = null;
        target.toRight = null;
    }
}

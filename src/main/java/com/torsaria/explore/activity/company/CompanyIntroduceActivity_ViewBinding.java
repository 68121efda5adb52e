/*
 * Connects the seven annotated view fields of CompanyIntroduceActivity to layout views by id, and
 * nulls them on unbind. This lets the activity read them after binding and drop them when it is
 * torn down.
 */
package com.torsaria.explore.activity.company;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsaria.explore.R;

public class CompanyIntroduceActivity_ViewBinding implements Unbinder {
  private CompanyIntroduceActivity target;

  public CompanyIntroduceActivity_ViewBinding(CompanyIntroduceActivity target) {
    // The decor view is the search root, so each id must exist in the activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyIntroduceActivity_ViewBinding(CompanyIntroduceActivity target, View source) {
    this.target = target;

    // Each lookup fails at once when its id is missing or the view is not the declared type.
    target.companyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogo'", ImageView.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.tvBzj = Utils.findRequiredViewAsType(source, R.id.tv_bzj, "field 'tvBzj'", TextView.class);
    // line is declared as a plain View, so it is looked up with no type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.lables = Utils.findRequiredViewAsType(source, R.id.lables, "field 'lables'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyIntroduceActivity target = this.target;
    // The binding can be cleared only once; target is set to null before the fields, so a repeat
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyLogo = null;
    target.companyName = null;
    target.tvBzj = null;
    target.line = null;
    target.content = null;
    target.lables = null;
    target.address = null;
  }
}

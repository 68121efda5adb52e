/*
 * Top-level tab fragment that keeps three child fragments stacked in one container and switches
 * between them with three radio buttons, showing one child and hiding the other two. After
 * LazyFragment's real load it binds to RxEventProcessor, so "home_select_case" and
 * "home_select_inspiration" events check a button and run the same onCheckec path as a tap. The
 * selected button is drawn at 19sp in the pf_black font, and the others at 16sp with the default
 * typeface. An unread-count watcher shows or hides messagePoint.
 */
package com.torsaria.explore.fragment.cases;

import android.content.Intent;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.message.MessageActivity;
import com.torsaria.explore.activity.other.SearchActivity;
import com.torsaria.explore.app.base.LazyFragment;
import com.torsaria.explore.fragment.community.CommunityTabFragment;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tkk.api.RxEventProcessor;

public class CaseAndInspirationFragment extends LazyFragment {

    @BindView(R.id.rb_2)
    RadioButton rb2;
    @BindView(R.id.rb_3)
    RadioButton rb3;
    @BindView(R.id.rb_1)
    RadioButton rb1;
    @BindView(R.id.message_point)
    TextView messagePoint;


    /**
     * Null until initSelecFragment runs; onCheckec tests these, so a checked change before the
     * real load does nothing.
     */
    CaseFragment caseFragment;
    InspirationFragment inspirationFragment;
    CommunityTabFragment communityFragment;
    FragmentManager fragmentManager;

    @Override
    protected void onRealLoaded() {
        // Event binding happens here and is undone in onDestroyView before the views are released.
        RxEventProcessor.get().bind(this);
        initSelecFragment();
    }

    private void initSelecFragment() {
        fragmentManager = getChildFragmentManager();
        caseFragment = new CaseFragment();
        inspirationFragment = new InspirationFragment();
        communityFragment = new CommunityTabFragment();
        // All three children are added once and afterwards only shown or hidden, so each keeps its
        // state across switches; the community child starts visible.
        fragmentManager.beginTransaction().add(R.id.flayout, caseFragment).add(R.id.flayout, inspirationFragment).add(R.id.flayout,communityFragment).show(communityFragment).hide(inspirationFragment).hide(caseFragment).commit();
        Typeface tf = ResourcesCompat.getFont(getContext(),R.font.pf_black);
        rb1.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
        rb1.setTypeface(tf);
        rb2.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        rb3.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        rb2.setTypeface(null);
        rb3.setTypeface(null);
        // messagePoint is nulled when the view bindings are cleared, and the watcher may still be
        // called after that, hence the check; INVISIBLE keeps the dot's space, so surrounding
        // views do not shift.
        ConversationManagerKit.getInstance().addUnreadWatcher(count -> {
            if (messagePoint == null)return;
            if (count>0){
                messagePoint.setVisibility(View.VISIBLE);
            }else {
                messagePoint.setVisibility(View.INVISIBLE);
            }
        });
    }

    @OnClick(R.id.iv_search)
    void toSearch(){
        startActivity(new Intent(getContext(),SearchActivity.class));
    }

    @OnCheckedChanged({R.id.rb_1,R.id.rb_2, R.id.rb_3})
    void onCheckec(CompoundButton button, boolean isChecked) {

        // A selection change also fires for the button that loses its check; only the newly
        // checked one is handled.
        if (!isChecked) return;
        Typeface tf = ResourcesCompat.getFont(getContext(),R.font.pf_black);
        // rb_1 shows the community child, rb_2 the case child and rb_3 the inspiration child; each
        // branch restyles all three buttons so only the checked one is large and in the pf_black
        // font.
        switch (button.getId()) {
            case R.id.rb_1:
                if(communityFragment!=null) {
                    fragmentManager.beginTransaction().show(communityFragment).hide(inspirationFragment).hide(caseFragment).commit();
                    rb1.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                    rb1.setTypeface(tf);
                    rb2.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    rb3.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    rb2.setTypeface(null);
                    rb3.setTypeface(null);
                }
                break;
            case R.id.rb_2:
                if (caseFragment!=null) {
                    fragmentManager.beginTransaction().show(caseFragment).hide(inspirationFragment).hide(communityFragment).commit();
                    rb2.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                    rb2.setTypeface(tf);
                    rb1.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    rb3.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    rb1.setTypeface(null);
                    rb3.setTypeface(null);
                }
                break;
            case R.id.rb_3:
                if (inspirationFragment!=null) {
                    fragmentManager.beginTransaction().show(inspirationFragment).hide(caseFragment).hide(communityFragment).commit();
                    rb3.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                    rb3.setTypeface(tf);
                    rb1.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    rb2.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    rb1.setTypeface(null);
                    rb2.setTypeface(null);
                }
                break;
        }
    }

    @OnClick(R.id.message_button)
    void toMessage(){
        startActivity(new Intent(getContext(),MessageActivity.class));
    }

    // Triggered by the "home_select_case" event
    void checkCase(){
        // setChecked fires the bound listener, so this runs onCheckec exactly as a tap would; a
        // button that is already checked produces no callback.
        rb2.setChecked(true);
    }

    // Triggered by the "home_select_inspiration" event
    void checkInspiration(){
        rb3.setChecked(true);
    }

    @Override
    protected int getResId() {
        return R.layout.fragment_case_and_inspiration;
    }

    @Override
    public void onDestroyView() {
        // Event subscriptions are cleared before super.onDestroyView unbinds the views, so no
        // later event can reach the nulled radio buttons.
        RxEventProcessor.get().unBind(this);
        super.onDestroyView();
    }
}

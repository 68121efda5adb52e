/*
 * Shows a paged, two-column staggered grid of gallery items filtered by a subject row, a
 * sub-subject row and two mutually exclusive toggles. Each filter change writes the shared fields
 * subject, freesubject, isShop and isAbroad, then calls loadData(true, true), which restarts at
 * page 0 and replaces the list. Scrolling to the end calls loadData(false, false) to append the
 * next page. initSelection must run before initList because the first request reads the subject it
 * sets.
 */
package com.torsaria.explore.activity.cases;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsaria.explore.R;
import com.torsaria.explore.activity.other.SearchKeyActivity;
import com.torsaria.explore.adapter.cases.CaseStyleAdapter;
import com.torsaria.explore.adapter.cases.CaseTypeAdapter;
import com.torsaria.explore.adapter.cases.GalleryAdapter;
import com.torsaria.explore.app.AppCode;
import com.torsaria.explore.app.base.ActivityInfo;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.model.cases.GallerySelection;
import com.torsaria.explore.model.cases.InspirationModel;
import com.torsaria.explore.model.cases.TypeSelection;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;

import java.util.List;

@ActivityInfo(layout = R.layout.activity_gallery_list)
public class GalleryActivity extends BaseActivity {

    @BindView(R.id.ib_title_bar_right)
    ImageButton ibTitleBarRight;
    @BindView(R.id.type_recycler)
    RecyclerView typeRecycler;
    @BindView(R.id.style_recycler)
    RecyclerView styleRecycler;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.choose_card)
    View chooseCard;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.tv_import)
    TextView tvImport;


    private GalleryAdapter galleryAdapter;
    private CaseStyleAdapter selectAdapter;

    private String subject;
    private String freesubject;
    /**
     * Held as Object so each is either null, meaning no filter, or the Integer 1 set by tb_Select;
     * at most one of the two is non-null at a time.
     */
    private Object isAbroad;
    private Object isShop;

    /**
     * Zero-based index of the last page requested; reset to 0 on a fresh load and rolled back when
     * an append fails.
     */
    private int page = 0;


    @Override
    protected void init() {
        setTitle("产品图库");
        ibTitleBarRight.setImageResource(R.mipmap.ic_search_88);
        ibTitleBarRight.setVisibility(View.VISIBLE);
        userMark(6,null);
        initSelection();
        initList();
    }

    private void initSelection() {
        List<TypeSelection> types = GallerySelection.getTypes();
        CaseTypeAdapter typeAdapter = new CaseTypeAdapter(types);
        typeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        typeRecycler.setAdapter(typeAdapter);
        // Picking a subject resets the second row to its first position with that subject's own
        // entries and clears freesubject, so an old sub-subject is never sent with the new
        // subject.
        typeAdapter.setOnSelectType(selection -> {
            subject = selection.getName();
            List<String> selections = selection.getSelections();
            selectAdapter.setPosiotn(0);
            selectAdapter.setList(selections);
            freesubject = null;
            loadData(true,true);
        });

        // The send_obj extra picks which subject's entries fill the second row and which type is
        // highlighted; it defaults to 0 and must be a valid index into types.
        List<String> strings = types.get(getIntent().getIntExtra("send_obj",0)).getSelections();
        selectAdapter = new CaseStyleAdapter(null);
        styleRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        styleRecycler.setAdapter(selectAdapter);
        selectAdapter.setOnSelectType(freesubject -> {
            if (TextUtils.equals("全部", freesubject)) this.freesubject = null;
            else this.freesubject = freesubject;
            loadData(true,true);
        });

        selectAdapter.setList(strings);
        typeAdapter.setPosiotn(getIntent().getIntExtra("send_obj",0));
        // The requested subject comes from send_obj_other, independent of the send_obj index used
        // for highlighting; with no extra it falls back to 灵感.
        String sendObj = getIntent().getStringExtra("send_obj_other");

        if (sendObj == null) subject = "灵感";
        else subject = sendObj;
        freesubject = null;
        isAbroad = null;
        isShop = null;

    }

    private void initList() {
        refresh.setOnRefreshListener(() -> loadData(true,false));
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recycler.setLayoutManager(manager);
        galleryAdapter = new GalleryAdapter();
        // Keeps load-more from firing when the first page does not fill the grid; paging then
        // follows the loadMoreEnd or loadMoreComplete set after each response.
        galleryAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        galleryAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadData(false,false));
        recycler.setAdapter(galleryAdapter);

        loadData(true,true);
    }

    /**
     * fresh chooses between restarting at page 0 with a replaced list and appending the next page;
     * loadPage goes unchanged to CommonCallBack. page changes before the request, so a failure has
     * to undo it.
     */
    private void loadData(boolean fresh,boolean loadPage) {
        if (fresh) page = 0;
        else page++;

        if (TextUtils.equals("灵感", subject)){
            chooseCard.setVisibility(View.GONE);
        }else{
            chooseCard.setVisibility(View.VISIBLE);
        }

        HttpHeper.get().caseService().getGallery(page,subject,freesubject,null,isAbroad,isShop)
                .compose(this.getThread())
                .compose(this.bindToLifecycle())
                .subscribe(new CommonCallBack<List<InspirationModel>>(loadPage,this) {
                    @Override
                    public void onCallBackSuccess(List<InspirationModel> list) {
                        if (fresh){
                            refresh.setRefreshing(false);
                            galleryAdapter.setList(list);

                        }else{
                            galleryAdapter.addData(list);
                        }
                        // A short page ends paging: if PAGE_COUNT were 20, a null response or one
                        // with 12 items calls loadMoreEnd, while exactly 20 calls loadMoreComplete
                        // so the next scroll asks for page + 1.
                        if (list == null || list.size() < AppCode.PAGE_COUNT) galleryAdapter.getLoadMoreModule().loadMoreEnd();
                        else galleryAdapter.getLoadMoreModule().loadMoreComplete();

                    }

                    @Override
                    public void onCallBackError() {
                        refresh.setRefreshing(false);
                        // A failed append rolls page back so a retry asks for the same page: after
                        // pages 0 and 1, load-more sets page to 2, the failure returns it to 1,
                        // and the retry requests 2 again.
                        if (!fresh) {
                            page--;
                            galleryAdapter.getLoadMoreModule().loadMoreFail();
                        }

                    }
                });
    }

    /**
     * Both toggles share this handler; a tap flips the tapped one, and selecting it deselects the
     * other. Example: with tv_choose selected, isShop becomes 1 and isAbroad null.
     */
    @OnClick({R.id.tv_choose, R.id.tv_import})
    void tb_Select(View v){
        Integer enable = 1;
        if (v.getId() == R.id.tv_choose){
            boolean selected = tvChoose.isSelected();
            tvChoose.setSelected(!selected);

            if (tvChoose.isSelected()){
                tvImport.setSelected(false);
            }

        }else{
            boolean selected = tvImport.isSelected();
            tvImport.setSelected(!selected);

            if (tvImport.isSelected()){
                tvChoose.setSelected(false);
            }

        }

        if (tvChoose.isSelected()){
            isShop = enable;
        }else{
            isShop = null;
        }

        if (tvImport.isSelected()){
            isAbroad = enable;
        }else{
            isAbroad = null;
        }

        loadData(true,true);
    }

    @OnClick(R.id.ib_title_bar_right)
    void search(){
        Intent intent = new Intent(this, SearchKeyActivity.class);
        startActivity(intent);
    }
}

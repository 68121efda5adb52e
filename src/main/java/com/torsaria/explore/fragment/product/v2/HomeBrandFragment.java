/*
 * Builds a brand landing screen from three header images and three grids. onRealLoaded gives each
 * RecyclerView a grid layout and fills the style and category grids with fixed ItemBean lists
 * backed by drawable resources. Tapping a cell or the style or category header opens BrandActivity
 * with a category name in the "send_obj" extra. Either international header image instead opens
 * LoadwebActivity with a fixed shop address and a title. The adapters are inner classes so their
 * click handlers can call the enclosing fragment's getContext and startActivity.
 */
package com.torsaria.explore.fragment.product.v2;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.homepage.brand.BrandActivity;
import com.torsaria.explore.activity.other.LoadwebActivity;
import com.torsaria.explore.app.base.BaseFragment;
import com.torsaria.explore.app.base.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class HomeBrandFragment extends BaseFragment {
    @BindView(R.id.img_out)
    ImageView imgOut;
    @BindView(R.id.recycler_out)
    RecyclerView recyclerOut;
    @BindView(R.id.outImg)
    ImageView outImg;
    @BindView(R.id.img_in)
    ImageView imgIn;
    @BindView(R.id.recycler_in)
    RecyclerView recyclerIn;
    @BindView(R.id.img_type)
    ImageView imgType;
    @BindView(R.id.recycler_type)
    RecyclerView recyclerType;

    @Override
    protected void onRealLoaded() {
        // The style and international grids show four cells per row and the category grid two, so
        // the eight style items form two rows of four and the six categories form three rows of
        // two.
        GridLayoutManager manage_out = new GridLayoutManager(getContext(), 4);
        GridLayoutManager manage_in = new GridLayoutManager(getContext(), 4);
        GridLayoutManager manage_type = new GridLayoutManager(getContext(), 2);
        // Nested scrolling is turned off so these grids take no part in nested scrolling with an
        // enclosing scroll container.
        recyclerOut.setNestedScrollingEnabled(false);
        recyclerIn.setNestedScrollingEnabled(false);
        recyclerType.setNestedScrollingEnabled(false);
        recyclerOut.setLayoutManager(manage_out);
        recyclerIn.setLayoutManager(manage_in);
        recyclerType.setLayoutManager(manage_type);

        // Style entries carry an empty English name because the InAdapter cell shows only the
        // Chinese name, which is also the value the click handler sends to BrandActivity.
        List<ItemBean> inList = new ArrayList<>();
        inList.add(new ItemBean(R.mipmap.img_home_style_1, "极简", ""));
        inList.add(new ItemBean(R.mipmap.img_home_style_2, "轻奢", ""));
        inList.add(new ItemBean(R.mipmap.img_home_style_3, "中式", ""));
        inList.add(new ItemBean(R.mipmap.img_home_style_4, "美式", ""));
        inList.add(new ItemBean(R.mipmap.img_home_style_5, "古典","" ));
        inList.add(new ItemBean(R.mipmap.img_home_style_6, "原创","" ));
        inList.add(new ItemBean(R.mipmap.img_home_style_7, "定制","" ));
        inList.add(new ItemBean(R.mipmap.img_home_style_8, "北欧","" ));
        InAdapter inAdapter = new InAdapter(inList);
        recyclerIn.setAdapter(inAdapter);

        // Each category has a Chinese name, which is shown and sent on click, and an English
        // subtitle that is used only for display.
        List<ItemBean> typeList = new ArrayList<>();
        typeList.add(new ItemBean(R.mipmap.img_home_brand_type_1, "窗帘", "curtain"));
        typeList.add(new ItemBean(R.mipmap.img_home_brand_type_2, "饰品", "decoration"));
        typeList.add(new ItemBean(R.mipmap.img_home_brand_type_3, "灯具", "lighting"));
        typeList.add(new ItemBean(R.mipmap.img_home_brand_type_4, "画品", "paninting"));
        typeList.add(new ItemBean(R.mipmap.img_home_brand_type_5, "地毯", "carpet"));
        typeList.add(new ItemBean(R.mipmap.img_home_brand_type_6, "床品", "bedding"));
        TypeAdapter typeAdapter = new TypeAdapter(typeList);
        recyclerType.setAdapter(typeAdapter);
    }

    //品牌分类
    public class TypeAdapter extends BaseQuickAdapter<ItemBean, BaseViewHolder>{
        /**
         * Uses item_home_brand_type as the cell layout and hands the list to BaseQuickAdapter as
         * its data.
         */
        public TypeAdapter(List<ItemBean> data) {
            super(R.layout.item_home_brand_type, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, ItemBean item) {
            // setText returns the holder, so both text fields are set in one chain.
            helper.setText(R.id.name, item.name).setText(R.id.en_name, item.en_name);
            ImageView imageView = helper.getView(R.id.img);

            // Glide is tied to the fragment, so loads follow its lifecycle, and item.img is a
            // drawable resource id rather than a web address.
            GlideApp.with(HomeBrandFragment.this)
                    .load(item.img)
                    .into(imageView);

            // A new listener is set on every bind because a recycled cell may now show a different
            // item, and each lambda captures the name of the item it was bound with.
            helper.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(),  BrandActivity.class);
                intent.putExtra("send_obj", item.name);
                startActivity(intent);
            });
        }
    }

    //国内
    public class InAdapter extends BaseQuickAdapter<ItemBean, BaseViewHolder>{
        /**
         * Cells use item_home_brand_in and show an image and the name, with no English subtitle.
         */
        public InAdapter(List<ItemBean> data) {
            super(R.layout.item_home_brand_in, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, ItemBean item) {
            ImageView imageView = helper.getView(R.id.img);
            GlideApp.with(HomeBrandFragment.this)
                    .load(item.img)
                    .into(imageView);
            helper.setText(R.id.name, item.name);
            helper.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(getContext(),  BrandActivity.class);
                intent.putExtra("send_obj", item.name);
                startActivity(intent);
            });
        }
    }

    //国际
    public class OutAdapter extends BaseQuickAdapter<ItemBean, BaseViewHolder>{
        /**
         * Uses item_home_brand_out and loads only the image, setting no text, unlike the other two
         * adapters.
         */
        public OutAdapter(List<ItemBean> data) {
            super(R.layout.item_home_brand_out, data);
        }
        @Override
        protected void convert(BaseViewHolder helper, ItemBean item) {
            ImageView imageView = helper.getView(R.id.img);

            GlideApp.with(HomeBrandFragment.this)
                    .load(item.img)
                    .into(imageView);
        helper.itemView.setOnClickListener(v -> {
            });
        }
    }

    /**
     * One handler serves all four header images and dispatches on the view id, and img_out and
     * outImg share the same case.
     */
    @OnClick({R.id.img_out, R.id.outImg, R.id.img_in, R.id.img_type})
    void imgClick(View view){
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.img_out:
            case R.id.outImg:
                intent.setClass(mActivity, LoadwebActivity.class);
                intent.putExtra("url", "https://shop.example/product/toList?productNameEqual=cassina");
                intent.putExtra("title", "国际严选");
                startActivity(intent);
                break;
            // The style header opens BrandActivity with the first style label, the same value as
            // the first inList entry.
            case R.id.img_in:
                intent.setClass(mActivity,  BrandActivity.class);
                intent.putExtra("send_obj", "极简");
                startActivity(intent);
                break;
            // The category header opens BrandActivity with the first category label, the same
            // value as the first typeList entry.
            case R.id.img_type:
                intent.setClass(mActivity,  BrandActivity.class);
                intent.putExtra("send_obj", "窗帘");
                startActivity(intent);
                break;
            default:

                break;
        }

    }

    @Override
    protected int getResId() {
        // Layout resource that must contain every id bound by HomeBrandFragment_ViewBinding.
        return R.layout.fragment_home_brand;
    }

    /**
     * Plain holder for one grid cell: a drawable resource id, two display names and an optional
     * url. The shorter constructors pass null for the fields they omit, so every item built in
     * onRealLoaded has a null url.
     */
    public class ItemBean{
        int img;
        String name;
        String en_name;
        String url;
        ItemBean(int img, String url){
            this(img, null, null, url);
        }
        ItemBean(int img, String name, String en_name){
            this(img, name, en_name, null);
        }
        ItemBean(int img, String name, String en_name, String url){
            this.img = img;
            this.name = name;
            this.en_name = en_name;
            this.url = url;
        }
    }
}

/*
 * Binds a feed of posts in three layouts: view type 0 for text with pictures, 1 for text with an
 * inline video and 2 for an advertisement. Each video row gets a PlayerView that is recorded
 * twice: by item code in hashMap, so playback can be driven by feed position, and by row view in
 * viewPlayers, so a recycled row can destroy its previous player. startPositionPlay, pausePlayer
 * and resumePlayer act on the single row index held in player_pos. setList stops that player and
 * resets the playback state before swapping in new data. Taps open the matching detail screens,
 * and the like button toggles a star through the network.
 */
package com.torsaria.explore.adapter.cases;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dou361.ijkplayer.widget.PlayerView;
import com.torsaria.explore.R;
import com.torsaria.explore.activity.community.CommunityDetailActivity;
import com.torsaria.explore.activity.community.VideoPlayActivity;
import com.torsaria.explore.activity.company.BrandDeatilActivity;
import com.torsaria.explore.activity.company.CompanyActivity;
import com.torsaria.explore.activity.course.CourseGroupActivity;
import com.torsaria.explore.activity.homepage.GoodsDetailActivity;
import com.torsaria.explore.activity.homepage.PersonActivity;
import com.torsaria.explore.activity.other.LoadwebActivity;
import com.torsaria.explore.adapter.community.CompanyLogoAdapter;
import com.torsaria.explore.app.base.BaseActivity;
import com.torsaria.explore.app.base.GlideApp;
import com.torsaria.explore.model.community.DynamicModel;
import com.torsaria.explore.model.company.CompanyModel;
import com.torsaria.explore.net.HttpHeper;
import com.torsaria.explore.net.callback.CommonCallBack;
import com.torsaria.explore.util.DisplayUtil;
import com.torsaria.explore.util.EmptyUtils;
import com.torsaria.explore.util.StringUtils;
import com.torsaria.explore.util.takepicture.GlideCircleTransform;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CommunityAdapter extends BaseMultiItemQuickAdapter<DynamicModel , BaseViewHolder> implements LoadMoreModule {

    /**
     * Video player for each item code, filled by initVideo; only rows with a non-empty video get
     * an entry.
     */
    private HashMap<String, PlayerView> hashMap = new HashMap<>();

    /**
     * Codes started through startPositionPlay and not yet dropped by a later call; a code still
     * listed makes startPositionPlay return without restarting it.
     */
    private Set<String> codeList = new HashSet<>();

    /**
     * Player last attached to each row view, so rebinding a recycled view can release it.
     */
    private HashMap<View, PlayerView> viewPlayers = new HashMap<>();

    /**
     * Index into getData() of the row whose player was last started, or -1 for none. Because it is
     * an index and not a code, it only holds for the list it was set against, which is why setList
     * resets it.
     */
    private int player_pos = -1;

    public CommunityAdapter(List<DynamicModel> data) {
        super(data);
        addItemType(0, R.layout.item_community);
        addItemType(1, R.layout.item_community_video);
        addItemType(2, R.layout.item_community_adver);
    }

    /**
     * Pauses the previously active player and drops its code from codeList, then starts the player
     * for this position if one is registered. With player_pos 2 and a call for 5, row 2 is paused,
     * row 5 starts and player_pos becomes 5. If row 5 has no player (no video, or not yet bound),
     * nothing starts and player_pos keeps its old value. position must be a valid index into
     * getData().
     */
    public void startPositionPlay(int position){
        String code = getData().get(position).getCode();

        if (player_pos != -1){
            String code1 = getData().get(player_pos).getCode();
            if (hashMap.containsKey(code1)){
                PlayerView playerView = hashMap.get(code1);
                if (playerView != null && playerView.isPlaying()){
                    playerView.pausePlay();
                }
            }
            codeList.remove(code1);
        }
        // A code still listed was started and not dropped since, so it is left as it is rather
        // than restarted.
        if (codeList.contains(code)){
            return;
        }
        if (hashMap.containsKey(code)){
            player_pos = position;
            PlayerView playerView = hashMap.get(code);
            if (playerView != null ){
                playerView.startPlay();
                codeList.add(code);
            }
        }

    }

    /**
     * Passes the host's resume to the active player only; other players are not touched.
     */
    public void resumePlayer(){
        if (player_pos != -1){
            String code = getData().get(player_pos).getCode();
            if (hashMap.containsKey(code)){
                PlayerView playerView = hashMap.get(code);
                if (playerView != null ){
                    playerView.onResume();
                }
            }
        }
    }

    /**
     * Counterpart of resumePlayer, passing the host's pause to the active player only.
     */
    public void pausePlayer(){
        if (player_pos != -1){
            String code = getData().get(player_pos).getCode();
            if (hashMap.containsKey(code)){
                PlayerView playerView = hashMap.get(code);
                if (playerView != null ){
                    playerView.onPause();
                }
            }
        }
    }




    /**
     * The active player is stopped first because player_pos indexes the old list, which getData()
     * returns only until super.setList runs. hashMap, codeList and player_pos are then reset so no
     * old code can start playing against the new data.
     */
    @Override
    public void setList(Collection<? extends DynamicModel> list) {
        if (player_pos != -1){
            String code = getData().get(player_pos).getCode();
            if (hashMap.containsKey(code)){
                PlayerView playerView = hashMap.get(code);
                if (playerView != null ){
                    playerView.stopPlay();
                }
            }
        }
        hashMap.clear();
        codeList.clear();
        player_pos = -1;
        super.setList(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DynamicModel item) {
        // Type 2 is the advertisement layout; types 0 and 1 share the post binding, which then
        // splits into pictures or video.
        if (helper.getItemViewType() == 2){
            initAd(helper , item);
        }else{
            initTxtPic(helper , item);
        }
    }

    /**
     * Advertisement rows show addftime as the name and local as the text, load addtime as the
     * round head image and load imgs as the single content image.
     */
    private void initAd(BaseViewHolder helper, DynamicModel item) {
        ImageView headImageView = helper.getView(R.id.head);
        ImageView contentImageView = helper.getView(R.id.image_adver);

        TextView nameView = helper.getView(R.id.name);
        TextView contetnView = helper.getView(R.id.content);
        nameView.setText(item.getAddftime());
        contetnView.setText(item.getLocal());
        GlideApp.with(getContext()).load(item.getAddtime()).circleHead().into(headImageView);
        // Rounded corners of 2dp, converted to pixels for the current screen density.
        MultiTransformation glideCircleTransform = GlideCircleTransform.corners(DisplayUtil.dip2px(getContext(), 2));
        GlideApp.with(getContext()).load(item.getImgs()).transform(glideCircleTransform)
                .into(contentImageView);
        // label chooses the target screen using the codes listed below. Only label 5 also passes
        // url and title, and each listed target receives content as send_obj.
        helper.itemView.setOnClickListener(v->{
            Intent intent = new Intent();
            // 1-公司 ， 2 - 品牌， 3 - 商品 ， 4 - 课程 ，5-链接
            switch (item.getLabel()){
                case "1":
                    intent.setClass(getContext() , CompanyActivity.class);
                    break;
                case "2":
                    intent.setClass(getContext() , BrandDeatilActivity.class);
                    break;
                case "3":
                    intent.setClass(getContext() , GoodsDetailActivity.class);
                    break;
                case "4":
                    intent.setClass(getContext() , CourseGroupActivity.class);
                    break;
                case "5":
                    intent.setClass(getContext() , LoadwebActivity.class);
                    intent.putExtra("url" , item.getContent());
                    intent.putExtra("title" , item.getLocal());
                    break;
            }
            // content goes out as send_obj for every label, so for label 5 it arrives both as url
            // and as send_obj.
            intent.putExtra("send_obj" , item.getContent());
            getContext().startActivity(intent);
        });

    }

    /**
     * Binds the shared post header, text and like and comment counts, then hands off to initImg or
     * initVideo by view type.
     */
    private void initTxtPic(BaseViewHolder helper, DynamicModel item) {
        ImageView headimageView = helper.getView(R.id.head);
        TextView zanTxt = helper.getView(R.id.tv_zan);
        TextView labelView = helper.getView(R.id.label);
        ImageView shareImg = helper.getView(R.id.iv_share);
        TextView contentTxt = helper.getView(R.id.content);

        // Set before the null check so the like state follows this item even when the rest of the
        // binding is skipped.
        zanTxt.setSelected(item.isIsstar());

        // Without user info, the row's remaining views and listeners are not bound for this item.
        if (item.getUserSecurity() == null){
            return;
        }
        helper.setText(R.id.name , item.getUserSecurity().getUserBasic().getNikename())
                .setText(R.id.tv_zan , String.valueOf(item.getStar()))
                .setText(R.id.tv_comment , String.valueOf(item.getCommentcount()));
        contentTxt.setText(StringUtils.unicode2String(item.getContent()));
        GlideApp.with(getContext()).load(item.getUserSecurity().getUserBasic().getHeadportrait())
                .circleHead().into(headimageView);
        initUser(helper , item);
        // Builds the time, optional place and label line, for example "2h · Park · Tea", or "2h ·
        // Tea" when local is empty.
        String str = item.getAddftime();
        if (!TextUtils.isEmpty(item.getLocal())){
            str += " · " + item.getLocal();
        }
        str += " · " + item.getLabel();
        SpannableString spannableString = new SpannableString(str);
        // The colour span covers only the trailing label: for "2h · Park · Tea" (length 15) with
        // label "Tea", it runs from 12 to 15.
        StringUtils.toColor(spannableString , str.length() - item.getLabel().length() , str.length() , Color.parseColor("#BD906E"));
        labelView.setText(spannableString);
        if (helper.getItemViewType() == 0){
            initImg(helper , item);
        }else{
            initVideo(helper , item);
        }

        zanTxt.setOnClickListener(v->{
            // Unstars when the post is already starred, otherwise stars it; the local flag and
            // count change only after the request succeeds.
            Observable<?> objectObservable = item.isIsstar() ? HttpHeper.get().caseService().removeStar(item.getCode()) :
                    HttpHeper.get().caseService().addStar(item.getCode());

            objectObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonCallBack(true , getContext()){
                        @Override
                        public void onCallBackSuccess(Object t) {
                            // Flip, then adjust: a starred post with 4 stars becomes unstarred
                            // with 3. The whole list is then redrawn to show the change.
                            item.setIsstar(!item.isIsstar());
                            if (item.isIsstar()){
                                item.setStar(item.getStar() + 1);
                            }else {
                                item.setStar(item.getStar() - 1);
                            }
                            notifyDataSetChanged();
                        }
                    });

        });

        headimageView.setOnClickListener(v->{
            Intent intent = new Intent(getContext(), PersonActivity.class);
            intent.putExtra("send_obj" , item.getUserSecurity().getCode());
            getContext().startActivity(intent);
        });

        helper.itemView.setOnClickListener(v->{
            Intent intent = new Intent(getContext() , CommunityDetailActivity.class);
            // Passes the full item rather than its code, so the detail screen starts from the data
            // already shown.
            intent.putExtra("send_obj" , item);
            getContext().startActivity(intent);
        });

    }

    /**
     * Chooses a layout from the image count. With no images, all image views are hidden. With one
     * or two, only the first image is shown, in image_4. With three or more, image_1 to image_3
     * get the first three and image_4 is hidden. Visibility is set in every branch because rows
     * are recycled.
     */
    private void initImg(BaseViewHolder helper, DynamicModel item) {
        ImageView imageView1 = helper.getView(R.id.image_1);
        ImageView imageView2 = helper.getView(R.id.image_2);
        ImageView imageView3 = helper.getView(R.id.image_3);
        View rightLayout = helper.getView(R.id.right_image);

        ImageView imageView4 = helper.getView(R.id.image_4);
        ArrayList<String> imgs = EmptyUtils.stringsToList(item.getImgs());
        if (!EmptyUtils.isNotEmpty(imgs)){
            imageView1.setVisibility(View.GONE);
            rightLayout.setVisibility(View.GONE);
            imageView4.setVisibility(View.GONE);
            return;
        }

        MultiTransformation glideCircleTransform = GlideCircleTransform.corners(DisplayUtil.dip2px(getContext(), 2));
        if (imgs.size() < 3){
            imageView1.setVisibility(View.GONE);
            rightLayout.setVisibility(View.GONE);
            imageView4.setVisibility(View.VISIBLE);
            GlideApp.with(getContext()).load(imgs.get(0)).transform(glideCircleTransform)
                    .into(imageView4);
            return;
        }
        imageView1.setVisibility(View.VISIBLE);
        rightLayout.setVisibility(View.VISIBLE);
        imageView4.setVisibility(View.GONE);
        GlideApp.with(getContext()).load(imgs.get(0)).transform(glideCircleTransform)
                .into(imageView1);
        GlideApp.with(getContext()).load(imgs.get(1)).transform(glideCircleTransform)
                .into(imageView2);
        GlideApp.with(getContext()).load(imgs.get(2)).transform(glideCircleTransform)
                .into(imageView3);
    }

    /**
     * Releases the player bound to this row view earlier and removes it from hashMap, so
     * startPositionPlay cannot reach a destroyed player.
     */
    private void initVideo(BaseViewHolder helper, DynamicModel item) {
        PlayerView oldPlayer = viewPlayers.remove(helper.itemView);
        if (oldPlayer != null){
            // values().remove deletes the entry that maps a code to this player.
            hashMap.values().remove(oldPlayer);
            oldPlayer.onDestroy();
        }
        // Posts without a video get no player, so startPositionPlay skips them.
        if (TextUtils.isEmpty(item.getVideo())){
            return;
        }

        // Requires the adapter context to be a BaseActivity. Full screen is replaced by opening
        // VideoPlayActivity with the video source.
        PlayerView playerView = new PlayerView((BaseActivity) getContext() , helper.itemView) {
            @Override
            public PlayerView toggleFullScreen() {
                Intent intent = new Intent(CommunityAdapter.this.getContext() , VideoPlayActivity.class);
                intent.putExtra("send_obj" , item.getVideo());
                CommunityAdapter.this.getContext().startActivity(intent);
                return this;
            }
        }.setPlaySource(item.getVideo())//数据源
                .setScaleType(2)//画面缩放模式
                .hideHideTopBar(true).hideSteam(true)
                .hideMenu(true)
                .hideRotation(true)//是否显示自动旋转横竖屏按钮
                .forbidTouch(false)
                .setCanControlVolum(false)
                .hideCenterPlayer(true)//隐藏中间播放按钮
                .setProcessDurationOrientation(2)//如果是列表，可以强制设置横屏还是竖屏进度条
                .hideTimeContent()
                .showThumbnail(ivThumbnail -> GlideApp.with(getContext())
                        .load(item.getVideo())
                        .into(ivThumbnail));
        // Registered under the item code for position-based playback and under the row view for
        // release on rebinding.
        hashMap.put(item.getCode() , playerView);
        viewPlayers.put(helper.itemView , playerView);
    }

    /**
     * User type 0 and 1 each have their own badge, and any other type gets the company badge.
     * Levels 0 to 4 map to icons 1 to 5; any other level leaves the image view as it was. VIP
     * shops show the VIP badge and the colorFF3939 name colour, all others color333.
     */
    private void initUser(BaseViewHolder helper, DynamicModel item) {
        TextView nameView = helper.getView(R.id.name);
        ImageView imageView = helper.getView(R.id.iv_user_type);
        ImageView imageView2 = helper.getView(R.id.iv_level);
        ImageView imageView3 = helper.getView(R.id.iv_vip);
        int type = item.getUserSecurity().getType();


        if (type == 0) {
            imageView.setImageResource(R.mipmap.ic_user_design);
        } else if (type == 1) {
            imageView.setImageResource(R.mipmap.ic_user_dealer);
        } else {
            imageView.setImageResource(R.mipmap.ic_user_company);

        }
        int qaalevel = item.getUserSecurity().getQaalevel() ;

        switch (qaalevel) {
            case 0:
                imageView2.setImageResource(R.mipmap.icon_level_1);
                break;
            case 1:
                imageView2.setImageResource(R.mipmap.icon_level_2);
                break;
            case 2:
                imageView2.setImageResource(R.mipmap.icon_level_3);
                break;
            case 3:
                imageView2.setImageResource(R.mipmap.icon_level_4);
                break;
            case 4:
                imageView2.setImageResource(R.mipmap.icon_level_5);
                break;
        }

        if (StringUtils.isVip(item.getShop())) {
            imageView3.setVisibility(View.VISIBLE);
            nameView.setTextColor(getContext().getResources().getColor(R.color.colorFF3939));
        } else {
            imageView3.setVisibility(View.GONE);
            nameView.setTextColor(getContext().getResources().getColor(R.color.color333));

        }
    }

    /**
     * Shows the horizontal recommendation strip only when recommends is non-empty and the label
     * equals "产品"; otherwise the strip is hidden. The layout manager is set on every bind, before
     * the empty check.
     */
    private void initRecommend(BaseViewHolder helper, DynamicModel item) {
        View recommendView = helper.getView(R.id.ll_recommend);
        RecyclerView recommendRecycler = helper.getView(R.id.recommendRecycler);

        recommendRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        List<CompanyModel> recommends = item.getRecommends();
        if (recommends == null || recommends.size() == 0) {
            recommendView.setVisibility(View.GONE);
            return;
        }


        if (TextUtils.equals("产品", item.getLabel())) {
            recommendView.setVisibility(View.VISIBLE);
            recommendRecycler.setAdapter(new CompanyLogoAdapter(recommends));
        } else {
            recommendView.setVisibility(View.GONE);

        }
    }


}

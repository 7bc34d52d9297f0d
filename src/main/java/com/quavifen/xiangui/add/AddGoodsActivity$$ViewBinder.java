/*
 * Binds the activity's views and click handling: bind looks up each of the 29 views by id in
 * source, casts it to the field's type and stores it on target. Seven of them also get a click
 * listener that forwards to target.onClick, so all of their clicks go through one handler that
 * switches on the view id. unbind clears the same 29 fields. bind must run before any field is
 * read, which AddGoodsActivity does right after setContentView.
 */
package com.quavifen.xiangui.add;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quavifen.xiangui.R;

import view.CircleGridView;

public class AddGoodsActivity$$ViewBinder<T extends AddGoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills every field in one pass, reusing the local view for each lookup. findRequiredView fails
   * with the quoted description when an id is not found in source, and castView fails the same way
   * when the view does not match the field's declared type, so a layout change that drops or
   * retypes one of these ids stops binding at that view.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method because this view is used twice: it is
    // stored and it receives the click listener.
    view = finder.findRequiredView(source, R.id.pub_left, "field 'pubLeft' and method 'onClick'");
    target.pubLeft = finder.castView(view, R.id.pub_left, "field 'pubLeft'");
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling doClick, so a double
    // tap on the back arrow or a submit button reaches onClick once; the final target parameter
    // lets the anonymous listener reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pub_title, "field 'pubTitle'");
    target.pubTitle = finder.castView(view, R.id.pub_title, "field 'pubTitle'");
    view = finder.findRequiredView(source, R.id.pub_right, "field 'pubRight'");
    target.pubRight = finder.castView(view, R.id.pub_right, "field 'pubRight'");
    view = finder.findRequiredView(source, R.id.edt_title, "field 'edtTitle'");
    target.edtTitle = finder.castView(view, R.id.edt_title, "field 'edtTitle'");
    view = finder.findRequiredView(source, R.id.ll_head, "field 'llHead'");
    target.llHead = finder.castView(view, R.id.ll_head, "field 'llHead'");
    view = finder.findRequiredView(source, R.id.edt_content, "field 'edtContent'");
    target.edtContent = finder.castView(view, R.id.edt_content, "field 'edtContent'");
    view = finder.findRequiredView(source, R.id.edt_money, "field 'edtMoney'");
    target.edtMoney = finder.castView(view, R.id.edt_money, "field 'edtMoney'");
    // The category row, the industry row, the tags row, the address row and both submit buttons
    // are wired the same way, each sharing the single onClick handler.
    view = finder.findRequiredView(source, R.id.ll_type, "field 'llType' and method 'onClick'");
    target.llType = finder.castView(view, R.id.ll_type, "field 'llType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.btn_add_temp, "field 'btnAddTemp' and method 'onClick'");
    target.btnAddTemp = finder.castView(view, R.id.btn_add_temp, "field 'btnAddTemp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tags, "field 'tvTags'");
    target.tvTags = finder.castView(view, R.id.tv_tags, "field 'tvTags'");
    view = finder.findRequiredView(source, R.id.ll_tags, "field 'llTags' and method 'onClick'");
    target.llTags = finder.castView(view, R.id.ll_tags, "field 'llTags'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // CircleGridView is the project's own grid class; binding fails here if the layout uses any
    // other widget type under this id.
    view = finder.findRequiredView(source, R.id.noScrollgridview, "field 'noScrollgridview'");
    target.noScrollgridview = finder.castView(view, R.id.noScrollgridview, "field 'noScrollgridview'");
    view = finder.findRequiredView(source, R.id.ll_type_industry, "field 'llTypeIndustry' and method 'onClick'");
    target.llTypeIndustry = finder.castView(view, R.id.ll_type_industry, "field 'llTypeIndustry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_typr_goods, "field 'tvTyprGoods'");
    target.tvTyprGoods = finder.castView(view, R.id.tv_typr_goods, "field 'tvTyprGoods'");
    view = finder.findRequiredView(source, R.id.tv_typr_industry, "field 'tvTyprIndustry'");
    target.tvTyprIndustry = finder.castView(view, R.id.tv_typr_industry, "field 'tvTyprIndustry'");
    // The individual radio buttons are bound as well as their groups, because the activity checks
    // a button by its id when it restores a saved item.
    view = finder.findRequiredView(source, R.id.rg_way0, "field 'rgWay0'");
    target.rgWay0 = finder.castView(view, R.id.rg_way0, "field 'rgWay0'");
    view = finder.findRequiredView(source, R.id.rg_way1, "field 'rgWay1'");
    target.rgWay1 = finder.castView(view, R.id.rg_way1, "field 'rgWay1'");
    view = finder.findRequiredView(source, R.id.rg_way, "field 'rgWay'");
    target.rgWay = finder.castView(view, R.id.rg_way, "field 'rgWay'");
    view = finder.findRequiredView(source, R.id.rg_condition0, "field 'rgCondition0'");
    target.rgCondition0 = finder.castView(view, R.id.rg_condition0, "field 'rgCondition0'");
    view = finder.findRequiredView(source, R.id.rg_condition1, "field 'rgCondition1'");
    target.rgCondition1 = finder.castView(view, R.id.rg_condition1, "field 'rgCondition1'");
    view = finder.findRequiredView(source, R.id.rg_condition2, "field 'rgCondition2'");
    target.rgCondition2 = finder.castView(view, R.id.rg_condition2, "field 'rgCondition2'");
    view = finder.findRequiredView(source, R.id.rg_condition, "field 'rgCondition'");
    target.rgCondition = finder.castView(view, R.id.rg_condition, "field 'rgCondition'");
    view = finder.findRequiredView(source, R.id.rg_who0, "field 'rgWho0'");
    target.rgWho0 = finder.castView(view, R.id.rg_who0, "field 'rgWho0'");
    view = finder.findRequiredView(source, R.id.rg_who1, "field 'rgWho1'");
    target.rgWho1 = finder.castView(view, R.id.rg_who1, "field 'rgWho1'");
    view = finder.findRequiredView(source, R.id.rg_who, "field 'rgWho'");
    target.rgWho = finder.castView(view, R.id.rg_who, "field 'rgWho'");
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = finder.castView(view, R.id.btn_add, "field 'btnAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tagsinfo, "field 'tvTagsinfo'");
    target.tvTagsinfo = finder.castView(view, R.id.tv_tagsinfo, "field 'tvTagsinfo'");
  }

  /**
   * Sets every field bound in bind back to null so the target stops holding references to the view
   * tree; the click listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.pubLeft = null;
    target.pubTitle = null;
    target.pubRight = null;
    target.edtTitle = null;
    target.llHead = null;
    target.edtContent = null;
    target.edtMoney = null;
    target.llType = null;
    target.tvAddress = null;
    target.btnAddTemp = null;
    target.tvTags = null;
    target.llTags = null;
    target.noScrollgridview = null;
    target.llTypeIndustry = null;
    target.tvTyprGoods = null;
    target.tvTyprIndustry = null;
    target.rgWay0 = null;
    target.rgWay1 = null;
    target.rgWay = null;
    target.rgCondition0 = null;
    target.rgCondition1 = null;
    target.rgCondition2 = null;
    target.rgCondition = null;
    target.rgWho0 = null;
    target.rgWho1 = null;
    target.rgWho = null;
    target.llAddress = null;
    target.btnAdd = null;
    target.tvTagsinfo = null;
  }
}

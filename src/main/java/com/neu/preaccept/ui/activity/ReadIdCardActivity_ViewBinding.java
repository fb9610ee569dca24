/*
 * Binds the widgets of an ID-card reading screen (a switch, text views, a next-step button, a note
 * field, layouts and a toggle button) to sixteen fields of a ReadIdCardActivity. No listeners are
 * set here, so click handling must be attached by the activity itself. unbind nulls those same
 * sixteen fields and then drops target, and throws if it is called again.
 */
package com.neu.preaccept.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.neu.preaccept.R;

public class ReadIdCardActivity_ViewBinding<T extends ReadIdCardActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails, naming the field, when its id is missing or the view has a different type;
   * the whole constructor must run on the UI thread.
   */
  @UiThread
  public ReadIdCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Field names do not always match ids: select_switch fills mSwitch and, further down,
    // fragment_readidcard fills id_card_content, so renaming a layout id means editing the string
    // here, not just the field.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.select_switch, "field 'mSwitch'", SwitchCompat.class);
    target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.txt_id_card, "field 'tv_id_card'", TextView.class);
    target.tv_guo = Utils.findRequiredViewAsType(source, R.id.txt_guo, "field 'tv_guo'", TextView.class);
    target.nextStepBtn = Utils.findRequiredViewAsType(source, R.id.next_step_button, "field 'nextStepBtn'", Button.class);
    target.note = Utils.findRequiredViewAsType(source, R.id.note, "field 'note'", EditText.class);
    target.readidcard_layout = Utils.findRequiredViewAsType(source, R.id.readidcard_layout, "field 'readidcard_layout'", LinearLayout.class);
    target.id_card_content = Utils.findRequiredViewAsType(source, R.id.fragment_readidcard, "field 'id_card_content'", LinearLayout.class);
    target.devChannel = Utils.findRequiredViewAsType(source, R.id.development_channel_layout, "field 'devChannel'", RelativeLayout.class);
    target.tvDevChannel = Utils.findRequiredViewAsType(source, R.id.tv_develop_channel, "field 'tvDevChannel'", TextView.class);
    target.devPerson = Utils.findRequiredViewAsType(source, R.id.development_person_layout, "field 'devPerson'", RelativeLayout.class);
    target.tvDevPerson = Utils.findRequiredViewAsType(source, R.id.tv_develop_person, "field 'tvDevPerson'", TextView.class);
    target.groupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'groupLayout'", RelativeLayout.class);
    // checking_user_photo_btn must be a ToggleButton in the layout; a plain Button there makes the
    // cast fail at bind time.
    target.checkButton = Utils.findRequiredViewAsType(source, R.id.checking_user_photo_btn, "field 'checkButton'", ToggleButton.class);
    target.checkBtnLayout = Utils.findRequiredViewAsType(source, R.id.checking_photo_btn_layout, "field 'checkBtnLayout'", RelativeLayout.class);
    target.checkLayout = Utils.findRequiredViewAsType(source, R.id.checking_user_photo_layout, "field 'checkLayout'", RelativeLayout.class);
    target.checkView = Utils.findRequiredViewAsType(source, R.id.checking_user_photo_text, "field 'checkView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind would otherwise null fields of a target that is no longer held; the
    // exception makes double release visible.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is cleared here; a field added to one list has to be
    // added to the other.
    target.mSwitch = null;
    target.tv_id_card = null;
    target.tv_guo = null;
    target.nextStepBtn = null;
    target.note = null;
    target.readidcard_layout = null;
    target.id_card_content = null;
    target.devChannel = null;
    target.tvDevChannel = null;
    target.devPerson = null;
    target.tvDevPerson = null;
    target.groupLayout = null;
    target.checkButton = null;
    target.checkBtnLayout = null;
    target.checkLayout = null;
    target.checkView = null;

    // Cleared last so the guard above catches any later call.
    this.target = null;
  }
}

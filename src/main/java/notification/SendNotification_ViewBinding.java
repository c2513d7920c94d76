/*
 * Binds a SendNotification screen's title field, description field and submit button to views
 * looked up by id, then clears those references on unbind. Binding happens in a constructor;
 * unbind is allowed once.
 */
package notification;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnotor.spiritsgo.R;

public final class SendNotification_ViewBinding implements Unbinder {
  private SendNotification target;

  public SendNotification_ViewBinding(SendNotification target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SendNotification_ViewBinding(SendNotification target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type.
    target.edtTitle = Utils.findRequiredViewAsType(source, R.id.edt_title, "field 'edtTitle'", EditText.class);
    target.edtdesc = Utils.findRequiredViewAsType(source, R.id.edt_desc, "field 'edtdesc'", EditText.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
  }

  @Override
  public void unbind() {
    SendNotification target = this.target;
    // A second unbind throws because the first nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtTitle = null;
    target.edtdesc = null;
    target.submitBtn = null;
  }
}

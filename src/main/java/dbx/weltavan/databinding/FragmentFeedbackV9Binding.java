/*
 * Gives typed access to the views of the fragment_feedback_v9 layout. The inflate overloads build
 * the tree from that resource and pass its root to bind. bind looks up each of the 25 required
 * descendants by id in field order, wraps the view_popup_button view in a ViewPopupButtonBinding,
 * and passes everything to the private constructor. Binding stops at the first id that cannot be
 * found and throws a NullPointerException naming it, so every public field of a returned object
 * refers to a view that was found. The root is held privately and reached only through getRoot().
 */
package dbx.weltavan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dbx.weltavan.R;
import dbx.weltavan.v9.notification.views.TitleBarSubView;

public final class FragmentFeedbackV9Binding implements ViewBinding {
  /**
   * Not found by id like the child fields; it is cast from the view passed to bind, so that view
   * must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarSubView aboutToolbar;

  @NonNull
  public final ImageView btnDropdownMessageImageView;

  @NonNull
  public final ImageView btnDropdownReplyImageView;

  @NonNull
  public final Button clearContentButton;

  /**
   * Typed only as View, so bind accepts any view class under this id, and callers need a cast for
   * subclass methods.
   */
  @NonNull
  public final View contentWordCountViewLayout;

  /**
   * The email, name and phone fields each come as an edit-text and layout pair, and each half is
   * found by its own lookup, so both ids of every pair must exist in the layout.
   */
  @NonNull
  public final TextInputEditText emailInputEditText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  /**
   * Declared as a plain EditText, unlike the TextInputEditText fields for email, name and phone,
   * so only EditText methods are available without a cast.
   */
  @NonNull
  public final EditText feedbackContactEditText;

  @NonNull
  public final TextView feedbackContentTextView;

  @NonNull
  public final TextView feedbackContentWordCountTextView;

  @NonNull
  public final TextView inputMessageTypeTextView;

  @NonNull
  public final TextView inputReplyTypeTextView;

  /**
   * messageTypeLayout, replyTypeLayout and uploadPhotoLayout are ConstraintLayout descendants
   * found by id, distinct from the private root even though they share its type.
   */
  @NonNull
  public final ConstraintLayout messageTypeLayout;

  @NonNull
  public final TextView messageTypeTextView;

  @NonNull
  public final TextInputEditText nameInputEditText;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextInputEditText phoneInputEditText;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final ConstraintLayout replyTypeLayout;

  @NonNull
  public final TextView replyTypeTextView;

  @NonNull
  public final ImageView uploadCancelImageView;

  @NonNull
  public final Button uploadPhotoButton;

  @NonNull
  public final ConstraintLayout uploadPhotoLayout;

  @NonNull
  public final ImageView uploadedPhotoImageView;

  /**
   * Holds the binding built from the view_popup_button view; the raw view itself is not kept as a
   * field.
   */
  @NonNull
  public final ViewPopupButtonBinding viewPopupButton;

  /**
   * Called only from bind once all 25 lookups have succeeded. The argument order must match the
   * parameter list exactly, because many neighbouring parameters share a type (several TextView,
   * ImageView and TextInputLayout in a row), and a swap would still compile.
   */
  private FragmentFeedbackV9Binding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarSubView aboutToolbar, @NonNull ImageView btnDropdownMessageImageView,
      @NonNull ImageView btnDropdownReplyImageView, @NonNull Button clearContentButton,
      @NonNull View contentWordCountViewLayout, @NonNull TextInputEditText emailInputEditText,
      @NonNull TextInputLayout emailInputLayout, @NonNull EditText feedbackContactEditText,
      @NonNull TextView feedbackContentTextView,
      @NonNull TextView feedbackContentWordCountTextView,
      @NonNull TextView inputMessageTypeTextView, @NonNull TextView inputReplyTypeTextView,
      @NonNull ConstraintLayout messageTypeLayout, @NonNull TextView messageTypeTextView,
      @NonNull TextInputEditText nameInputEditText, @NonNull TextInputLayout nameInputLayout,
      @NonNull TextInputEditText phoneInputEditText, @NonNull TextInputLayout phoneInputLayout,
      @NonNull ConstraintLayout replyTypeLayout, @NonNull TextView replyTypeTextView,
      @NonNull ImageView uploadCancelImageView, @NonNull Button uploadPhotoButton,
      @NonNull ConstraintLayout uploadPhotoLayout, @NonNull ImageView uploadedPhotoImageView,
      @NonNull ViewPopupButtonBinding viewPopupButton) {
    this.rootView = rootView;
    this.aboutToolbar = aboutToolbar;
    this.btnDropdownMessageImageView = btnDropdownMessageImageView;
    this.btnDropdownReplyImageView = btnDropdownReplyImageView;
    this.clearContentButton = clearContentButton;
    this.contentWordCountViewLayout = contentWordCountViewLayout;
    this.emailInputEditText = emailInputEditText;
    this.emailInputLayout = emailInputLayout;
    this.feedbackContactEditText = feedbackContactEditText;
    this.feedbackContentTextView = feedbackContentTextView;
    this.feedbackContentWordCountTextView = feedbackContentWordCountTextView;
    this.inputMessageTypeTextView = inputMessageTypeTextView;
    this.inputReplyTypeTextView = inputReplyTypeTextView;
    this.messageTypeLayout = messageTypeLayout;
    this.messageTypeTextView = messageTypeTextView;
    this.nameInputEditText = nameInputEditText;
    this.nameInputLayout = nameInputLayout;
    this.phoneInputEditText = phoneInputEditText;
    this.phoneInputLayout = phoneInputLayout;
    this.replyTypeLayout = replyTypeLayout;
    this.replyTypeTextView = replyTypeTextView;
    this.uploadCancelImageView = uploadCancelImageView;
    this.uploadPhotoButton = uploadPhotoButton;
    this.uploadPhotoLayout = uploadPhotoLayout;
    this.uploadedPhotoImageView = uploadedPhotoImageView;
    this.viewPopupButton = viewPopupButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedbackV9Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place getRoot() in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedbackV9Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed whatever attachToParent holds, so the parent only provides layout parameters
    // for the inflated root. With attachment, LayoutInflater would return the parent instead of
    // the inflated view that bind expects.
    View root = inflater.inflate(R.layout.fragment_feedback_v9, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; adding the view here keeps root
      // pointing at the inflated view.
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout lacking any required id fails immediately.
    return bind(root);
  }

  /**
   * Binds an already inflated feedback tree; rootView must be a ConstraintLayout, since the
   * constructor call casts it.
   */
  @NonNull
  public static FragmentFeedbackV9Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup and a null result breaks out of this block. After the block, id
    // holds the id that failed, and the code below reports it. Lookups run in field order, so when
    // several views are missing only the earliest is named.
    missingId: {
      id = R.id.about_toolbar;
      // findChildViewById searches the descendants of rootView, not rootView itself. The declared
      // type of the assignment decides the class, so a view with this id but another class throws
      // ClassCastException here rather than breaking out.
      TitleBarSubView aboutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (aboutToolbar == null) {
        break missingId;
      }

      id = R.id.btn_dropdown_message_imageView;
      ImageView btnDropdownMessageImageView = ViewBindings.findChildViewById(rootView, id);
      if (btnDropdownMessageImageView == null) {
        break missingId;
      }

      id = R.id.btn_dropdown_reply_imageView;
      ImageView btnDropdownReplyImageView = ViewBindings.findChildViewById(rootView, id);
      if (btnDropdownReplyImageView == null) {
        break missingId;
      }

      id = R.id.clear_content_button;
      Button clearContentButton = ViewBindings.findChildViewById(rootView, id);
      if (clearContentButton == null) {
        break missingId;
      }

      id = R.id.content_word_count_view_layout;
      View contentWordCountViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentWordCountViewLayout == null) {
        break missingId;
      }

      // The edit text and its surrounding TextInputLayout are looked up separately; either one
      // missing ends binding with its own id in the message.
      id = R.id.email_input_edit_text;
      TextInputEditText emailInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailInputEditText == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.feedback_contact_edit_text;
      EditText feedbackContactEditText = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContactEditText == null) {
        break missingId;
      }

      id = R.id.feedback_content_text_view;
      TextView feedbackContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContentTextView == null) {
        break missingId;
      }

      // The word-count text is a separate required view from the content_word_count_view_layout
      // found earlier; both must be present.
      id = R.id.feedback_content_word_count_text_view;
      TextView feedbackContentWordCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContentWordCountTextView == null) {
        break missingId;
      }

      id = R.id.input_message_type_text_view;
      TextView inputMessageTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputMessageTypeTextView == null) {
        break missingId;
      }

      id = R.id.input_reply_type_text_view;
      TextView inputReplyTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (inputReplyTypeTextView == null) {
        break missingId;
      }

      id = R.id.message_type_layout;
      ConstraintLayout messageTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (messageTypeLayout == null) {
        break missingId;
      }

      id = R.id.message_type_text_view;
      TextView messageTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTypeTextView == null) {
        break missingId;
      }

      id = R.id.name_input_edit_text;
      TextInputEditText nameInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameInputEditText == null) {
        break missingId;
      }

      id = R.id.name_input_layout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.phone_input_edit_text;
      TextInputEditText phoneInputEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputEditText == null) {
        break missingId;
      }

      id = R.id.phone_input_layout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.reply_type_layout;
      ConstraintLayout replyTypeLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyTypeLayout == null) {
        break missingId;
      }

      id = R.id.reply_type_text_view;
      TextView replyTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (replyTypeTextView == null) {
        break missingId;
      }

      // The upload group needs four ids: the cancel image, the button, the layout and the
      // uploaded-photo image, each checked on its own.
      id = R.id.upload_cancel_image_view;
      ImageView uploadCancelImageView = ViewBindings.findChildViewById(rootView, id);
      if (uploadCancelImageView == null) {
        break missingId;
      }

      id = R.id.upload_photo_button;
      Button uploadPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoButton == null) {
        break missingId;
      }

      id = R.id.upload_photo_layout;
      ConstraintLayout uploadPhotoLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoLayout == null) {
        break missingId;
      }

      id = R.id.uploaded_photo_image_view;
      ImageView uploadedPhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (uploadedPhotoImageView == null) {
        break missingId;
      }

      // Found as a plain View first and wrapped only after the null check, so
      // ViewPopupButtonBinding.bind never receives null.
      id = R.id.view_popup_button;
      View viewPopupButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPopupButton == null) {
        break missingId;
      }
      ViewPopupButtonBinding binding_viewPopupButton = ViewPopupButtonBinding.bind(viewPopupButton);

      // Every lookup has succeeded by this point; rootView is cast for the private root field.
      return new FragmentFeedbackV9Binding((ConstraintLayout) rootView, aboutToolbar,
          btnDropdownMessageImageView, btnDropdownReplyImageView, clearContentButton,
          contentWordCountViewLayout, emailInputEditText, emailInputLayout, feedbackContactEditText,
          feedbackContentTextView, feedbackContentWordCountTextView, inputMessageTypeTextView,
          inputReplyTypeTextView, messageTypeLayout, messageTypeTextView, nameInputEditText,
          nameInputLayout, phoneInputEditText, phoneInputLayout, replyTypeLayout, replyTypeTextView,
          uploadCancelImageView, uploadPhotoButton, uploadPhotoLayout, uploadedPhotoImageView,
          binding_viewPopupButton);
    }
    // Example: if only upload_photo_button is absent, the 21 lookups before it pass, and id still
    // holds R.id.upload_photo_button at the break. getResourceName converts that id into the
    // qualified resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise on bind; the local missingId
    // is a variable distinct from the block label of the same name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Shows a help form with name, email, subject and message fields and sends it to the server.
 * onCreate sets the layout, binds views and creates HelpPresenter before initView, since the
 * toolbar setup and the click handler both use bound fields. On send, the four fields are checked
 * for emptiness, copied into a HelpRequest and passed to the presenter, which answers through
 * onHelpSuccess or the error methods of the base activity.
 */
package com.eltaza.commerce.app.help;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltaza.commerce.R;
import com.eltaza.commerce.app.base.BaseActivity;
import com.eltaza.commerce.request.HelpRequest;

public class HelpActivity extends BaseActivity {
    /**
     * Created in onCreate with this activity, which it calls back with the result of each send.
     */
    HelpPresenter presenter;

    @BindView(R.id.help_name)           EditText edtName;
    @BindView(R.id.help_email)          EditText edtEmail;
    @BindView(R.id.help_subject)        EditText edtSubject;
    @BindView(R.id.help_message)        EditText edtMessage;
    @BindView(R.id.help_toolbar)        Toolbar  toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        // Binding must follow setContentView, because the views are looked up in the layout set
        // there.
        ButterKnife.bind(this);
        presenter = new HelpPresenter(this);

        initView();
    }

    private void initView(){
        setToolbarTitle(toolbar, "Bantuan");
        setLoadingButtonText("KIRIM");
    }

    /**
     * The request is built and sent only when every field has text; values are taken as typed,
     * without trimming.
     */
    @OnClick(R.id.help_send_button) void onSendButtonClicked(){
        if( isInputValid() ){
            HelpRequest request = new HelpRequest();
            request.setName(edtName.getText().toString());
            request.setEmail(edtEmail.getText().toString());
            request.setSubject(edtSubject.getText().toString());
            request.setMessage(edtMessage.getText().toString());

            presenter.sendHelp(request);
        }
    }

    /**
     * Called from HelpPresenter when the server reports a success status; the form fields keep
     * their contents.
     */
    public void onHelpSuccess(){
        Toast.makeText(HelpActivity.this, "Pesan berhasil dikirim", Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns false after a toast if any of the four fields is empty; a field holding only spaces
     * counts as filled, and the email format is not checked.
     */
    private boolean isInputValid(){
        if ( edtName.getText().toString().isEmpty()
                || edtEmail.getText().toString().isEmpty()
                || edtSubject.getText().toString().isEmpty()
                || edtMessage.getText().toString().isEmpty() ){
        Toast.makeText(HelpActivity.this, "Mohon lengkapi data diatas", Toast.LENGTH_SHORT).show();
        return false;
    }
        return true;
    }

}

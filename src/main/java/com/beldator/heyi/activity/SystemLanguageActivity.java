/*
 * Shows twelve language radio buttons and lets the user pick one, save it, and send a matching
 * message. onCreate binds the views, checks the button for the code stored under "nowstatus" in
 * the "languagestatus" preferences, wires the back and submit buttons, and only then attaches the
 * row and check-change listeners. The check-change listeners keep exactly one button checked. On
 * submit, the checked button's short code is written back under the same key, and a four-digit
 * code string is sent through MessageCenter with this activity.
 */
package com.beldator.heyi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.beldator.heyi.R;
import com.beldator.heyi.helper.MessageCenter;

import java.util.Locale;

public class SystemLanguageActivity extends Activity {

	 /**
	  * The twelve language buttons. Once onCreate returns, exactly one is checked: loading checks
	  * one, clicking a RadioButton never unchecks it, and each listener clears the other eleven.
	  */
	 RadioButton enRadioButton;
	 RadioButton zh_CN_RadioButton;
	 RadioButton zh_TW_RadioButton;
	 RadioButton viRadioButton;
	 RadioButton nlRadioButton;
	 RadioButton trRadioButton;
	 RadioButton esRadioButton;
	 RadioButton deRadioButton;
	 RadioButton frRadioButton;
	 RadioButton suRadioButton;
	 RadioButton pyRadioButton;
	 RadioButton itRadioButton;
	 
	 /**
	  * Submit saves the current choice and sends the message. Back closes the screen without
	  * writing anything.
	  */
	 Button submitButton;
	 Button backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every id looked up below must exist in this layout. findViewById returns null for a
		// missing id, and the first setChecked or setOnClickListener call on it would then throw.
		setContentView(R.layout.activity_system_language);
		
		enRadioButton = (RadioButton)findViewById(R.id.SystemLanguage_rbEN);
		zh_CN_RadioButton = (RadioButton)findViewById(R.id.SystemLanguage_rbCN);
		zh_TW_RadioButton = (RadioButton)findViewById(R.id.SystemLanguage_rbRTW);
		trRadioButton = (RadioButton)findViewById(R.id.SystemLanguage_rbTU);
		viRadioButton = (RadioButton)findViewById(R.id.SystemLanguage_rbRTV);
		nlRadioButton = (RadioButton)findViewById(R.id.SystemLanguage_rbNl);
		esRadioButton = (RadioButton)findViewById(R.id.SystemLanguage_rbRes);
		deRadioButton = (RadioButton)findViewById(R.id.SystemLanguage_rbDE);
		frRadioButton = (RadioButton)findViewById(R.id.SystemLanguage_rbFR);
		suRadioButton = (RadioButton)findViewById(R.id.SystemLanguage_rbSU);
		pyRadioButton = (RadioButton)findViewById(R.id.SystemLanguage_rbPY);
		itRadioButton = (RadioButton)findViewById(R.id.SystemLanguage_rbIT);
		
		submitButton  = (Button)findViewById(R.id.SystemLanguage_SubmitBtn);
		backButton = (Button)findViewById(R.id.SystemLanguage_BackBtn);
		
		// Runs after all buttons are assigned but before any OnCheckedChangeListener is attached.
		// The single setChecked(true) it makes therefore starts no unchecking cascade.
		loadSystemLanguage();
		
		// Needs only submitButton and backButton, so calling it before the language listeners are
		// attached is fine.
		bindLinstener();
		
		
		// Each row layout forwards a tap anywhere on the row to its radio button. Checking that
		// button fires the button's own listener below, which clears the others.
		RelativeLayout enRelativeLayout = (RelativeLayout)findViewById(R.id.EN_RL);
		enRelativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				enRadioButton.setChecked(true);
			}
		});
		
		RelativeLayout zh_CN_RelativeLayout = (RelativeLayout)findViewById(R.id.CN_RL);
		zh_CN_RelativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				zh_CN_RadioButton.setChecked(true);
				
			}
		});
		
		RelativeLayout zh_TW_RelativeLayout = (RelativeLayout)findViewById(R.id.RTW_RL);
		zh_TW_RelativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				zh_TW_RadioButton.setChecked(true);
			}
		});
		
		
		RelativeLayout viRelativeLayout = (RelativeLayout)findViewById(R.id.RTV_RL);
		viRelativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viRadioButton.setChecked(true);
			}
		});
		
		RelativeLayout nlRelativeLayout = (RelativeLayout)findViewById(R.id.NL_RL);
		nlRelativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				nlRadioButton.setChecked(true);
			}
		});
		
		RelativeLayout trRelativeLayout = (RelativeLayout)findViewById(R.id.TU_RL);
		trRelativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				trRadioButton.setChecked(true);
			}
		});
		
		RelativeLayout esRelativeLayout = (RelativeLayout)findViewById(R.id.Res_RL);
		esRelativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				esRadioButton.setChecked(true);
			}
		});
		
		RelativeLayout deRelativeLayout = (RelativeLayout)findViewById(R.id.DE_Rl);
		deRelativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				deRadioButton.setChecked(true);
			}
		});
		
		RelativeLayout frRelativeLayout = (RelativeLayout)findViewById(R.id.FR_Rl);
		frRelativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				frRadioButton.setChecked(true);
			}
		});
		
		RelativeLayout suRelativeLayout = (RelativeLayout)findViewById(R.id.SU_Rl);
		suRelativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				suRadioButton.setChecked(true);
			}
		});

		RelativeLayout pyRelativeLayout = (RelativeLayout)findViewById(R.id.PY_Rl);
		pyRelativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pyRadioButton.setChecked(true);
			}
		});
		
		RelativeLayout itRelativeLayout = (RelativeLayout)findViewById(R.id.IT_RL);
		itRelativeLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				itRadioButton.setChecked(true);
			}
		});
		
		// Exclusivity is enforced by hand, one listener per button. For example, tapping the de
		// row sets deRadioButton to true, and its listener sets the other eleven to false. Each of
		// those fires its own listener, but their isChecked() is now false, so nothing further
		// happens and there is no recursion past one level.
		enRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Reads the field rather than the isChecked argument. Both hold the same state
				// when the callback runs, so an uncheck event falls through with no action.
				if (enRadioButton.isChecked()) {
					zh_CN_RadioButton.setChecked(false);
					zh_TW_RadioButton.setChecked(false);
					viRadioButton.setChecked(false);
					nlRadioButton.setChecked(false);
					trRadioButton.setChecked(false);
					esRadioButton.setChecked(false);
					deRadioButton.setChecked(false);
					frRadioButton.setChecked(false);
					suRadioButton.setChecked(false);
					pyRadioButton.setChecked(false);
					itRadioButton.setChecked(false);
					
				}
			}
		});
		
		// Same pattern as the English listener: when this button becomes checked, the other eleven
		// are cleared.
		zh_CN_RadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (zh_CN_RadioButton.isChecked()) {
					enRadioButton.setChecked(false);
					zh_TW_RadioButton.setChecked(false);
					viRadioButton.setChecked(false);
					nlRadioButton.setChecked(false);
					trRadioButton.setChecked(false);
					esRadioButton.setChecked(false);
					deRadioButton.setChecked(false);
					frRadioButton.setChecked(false);
					suRadioButton.setChecked(false);
					pyRadioButton.setChecked(false);
					itRadioButton.setChecked(false);
				}
			}
		});
		
		
		zh_TW_RadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (zh_TW_RadioButton.isChecked()) {
					enRadioButton.setChecked(false);
					zh_CN_RadioButton.setChecked(false);
					viRadioButton.setChecked(false);
					nlRadioButton.setChecked(false);
					trRadioButton.setChecked(false);
					esRadioButton.setChecked(false);
					deRadioButton.setChecked(false);
					frRadioButton.setChecked(false);
					suRadioButton.setChecked(false);
					pyRadioButton.setChecked(false);
					itRadioButton.setChecked(false);
				}
			}
		});
		
		
		viRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (viRadioButton.isChecked()) {
					enRadioButton.setChecked(false);
					zh_CN_RadioButton.setChecked(false);
					zh_TW_RadioButton.setChecked(false);
					nlRadioButton.setChecked(false);
					trRadioButton.setChecked(false);
					esRadioButton.setChecked(false);
					deRadioButton.setChecked(false);
					frRadioButton.setChecked(false);
					suRadioButton.setChecked(false);
					pyRadioButton.setChecked(false);
					itRadioButton.setChecked(false);
				}
			}
		});
		
		
		nlRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (nlRadioButton.isChecked()) {
					enRadioButton.setChecked(false);
					zh_CN_RadioButton.setChecked(false);
					zh_TW_RadioButton.setChecked(false);
					viRadioButton.setChecked(false);
					trRadioButton.setChecked(false);
					esRadioButton.setChecked(false);
					deRadioButton.setChecked(false);
					frRadioButton.setChecked(false);
					suRadioButton.setChecked(false);
					pyRadioButton.setChecked(false);
					itRadioButton.setChecked(false);
				}
			}
		});
		
		
		trRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (trRadioButton.isChecked()) {
					enRadioButton.setChecked(false);
					zh_CN_RadioButton.setChecked(false);
					zh_TW_RadioButton.setChecked(false);
					viRadioButton.setChecked(false);
					nlRadioButton.setChecked(false);
					esRadioButton.setChecked(false);
					deRadioButton.setChecked(false);
					frRadioButton.setChecked(false);
					suRadioButton.setChecked(false);
					pyRadioButton.setChecked(false);
					itRadioButton.setChecked(false);
				}
			}
		});
		
		
		esRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (esRadioButton.isChecked()) {
					enRadioButton.setChecked(false);
					zh_CN_RadioButton.setChecked(false);
					zh_TW_RadioButton.setChecked(false);
					viRadioButton.setChecked(false);
					nlRadioButton.setChecked(false);
					trRadioButton.setChecked(false);
					deRadioButton.setChecked(false);
					frRadioButton.setChecked(false);
					suRadioButton.setChecked(false);
					pyRadioButton.setChecked(false);
					itRadioButton.setChecked(false);
				}
			}
		});
		
		
		deRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (deRadioButton.isChecked()) {
					enRadioButton.setChecked(false);
					zh_CN_RadioButton.setChecked(false);
					zh_TW_RadioButton.setChecked(false);
					viRadioButton.setChecked(false);
					nlRadioButton.setChecked(false);
					trRadioButton.setChecked(false);
					esRadioButton.setChecked(false);
					frRadioButton.setChecked(false);
					suRadioButton.setChecked(false);
					pyRadioButton.setChecked(false);
					itRadioButton.setChecked(false);
				}
			}
		});

		
		frRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (frRadioButton.isChecked()) {
					enRadioButton.setChecked(false);
					zh_CN_RadioButton.setChecked(false);
					zh_TW_RadioButton.setChecked(false);
					viRadioButton.setChecked(false);
					nlRadioButton.setChecked(false);
					trRadioButton.setChecked(false);
					esRadioButton.setChecked(false);
					deRadioButton.setChecked(false);
					suRadioButton.setChecked(false);
					pyRadioButton.setChecked(false);
					itRadioButton.setChecked(false);
				}
			}
		});
		
		
		// The other buttons are cleared in a different order from the listeners above, but the
		// result is the same, since each call only sets a button to false.
		suRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (suRadioButton.isChecked()) {
					enRadioButton.setChecked(false);
					zh_CN_RadioButton.setChecked(false);
					zh_TW_RadioButton.setChecked(false);
					viRadioButton.setChecked(false);
					nlRadioButton.setChecked(false);
					trRadioButton.setChecked(false);
					esRadioButton.setChecked(false);
					deRadioButton.setChecked(false);
					pyRadioButton.setChecked(false);
					frRadioButton.setChecked(false);
					itRadioButton.setChecked(false);
				}
			}
		});
		
		
		pyRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (pyRadioButton.isChecked()) {
					enRadioButton.setChecked(false);
					zh_CN_RadioButton.setChecked(false);
					zh_TW_RadioButton.setChecked(false);
					viRadioButton.setChecked(false);
					nlRadioButton.setChecked(false);
					trRadioButton.setChecked(false);
					esRadioButton.setChecked(false);
					deRadioButton.setChecked(false);
					suRadioButton.setChecked(false);
					frRadioButton.setChecked(false);
					itRadioButton.setChecked(false);
				}
			}
		});
				
		// A new language needs its own listener like this one, and it must also be added to all
		// eleven existing listeners. Otherwise two buttons can end up checked, and the submit
		// chain would silently prefer whichever comes first.
		itRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (itRadioButton.isChecked()) {
					enRadioButton.setChecked(false);
					zh_CN_RadioButton.setChecked(false);
					zh_TW_RadioButton.setChecked(false);
					viRadioButton.setChecked(false);
					nlRadioButton.setChecked(false);
					trRadioButton.setChecked(false);
					esRadioButton.setChecked(false);
					deRadioButton.setChecked(false);
					suRadioButton.setChecked(false);
					pyRadioButton.setChecked(false);
					frRadioButton.setChecked(false);
				}
			}
		});
	}
	/**
	 * Maps the stored code to a button. The codes tested here are the same twelve strings the
	 * submit handler writes, so any code renamed in one place must be renamed in the other.
	 */
	private void loadSystemLanguage(){
		
		SharedPreferences sharedPreferences = this.getSharedPreferences("languagestatus", Context.MODE_APPEND);
		// A missing key yields "0", which matches no branch and falls to the final else. On a
		// first launch, English is checked.
		String nowdata = sharedPreferences.getString("nowstatus", "0");
		
		// trim() allows surrounding whitespace in the stored value, so " de " still selects
		// deRadioButton.
		if(nowdata.trim().equals("en")){
			enRadioButton.setChecked(true);
		}else if(nowdata.trim().equals("cn")) {
			zh_CN_RadioButton.setChecked(true);
		}else if(nowdata.trim().equals("rtw")){
			zh_TW_RadioButton.setChecked(true);
		}else if(nowdata.trim().equals("rtv")){
			viRadioButton.setChecked(true);
		}else if(nowdata.trim().equals("nl")){
			nlRadioButton.setChecked(true);
		}else if(nowdata.trim().equals("tu")){
			trRadioButton.setChecked(true);
		}else if(nowdata.trim().equals("res")){
			esRadioButton.setChecked(true);
		}else if(nowdata.trim().equals("de")){
			deRadioButton.setChecked(true);
		}else if(nowdata.trim().equals("fr")){
			frRadioButton.setChecked(true);
		}else if(nowdata.trim().equals("su")){
			suRadioButton.setChecked(true);
		}else if(nowdata.trim().equals("py")){
			pyRadioButton.setChecked(true);
		}else if(nowdata.trim().equals("it")){
			itRadioButton.setChecked(true);
		}else {
			// Any unrecognised code, including the "0" default, shows English as selected, so the
			// screen never opens with nothing checked.
			enRadioButton.setChecked(true);
		}
	}
	
    /** 
     * 获取有效语言列表 
     */  
    private Locale[] getSystemLanguageList() {  
        // Returns every locale the Java runtime reports as available, which is not limited to the
        // twelve offered on this screen.
        Locale[] mLanguagelist = Locale.getAvailableLocales();  
        return mLanguagelist;  
    } 
    
    /** 
     * 获取当前语言 
     */  
    private static String getCurrentLauguage() {  
        // Only the language part of the JVM default locale, for example "en", with no country.
        String mCurrentLanguage = Locale.getDefault().getLanguage();  
        return mCurrentLanguage;  
    } 
    
    /** 
     * 获取当前语言+国家 
     */  
    private String getCurrentLauguageUseResources() {  
        // The language comes from the locale in the resources' configuration, while the country
        // below comes from Locale.getDefault(). These are two separate sources and can differ.
        Locale locale = getResources().getConfiguration().locale;  
        String language = locale.getLanguage();  
        // For example, resource language "zh" with default country "TW" gives "zh_TW". An empty
        // default country gives "zh_".
        return language+"_"+Locale.getDefault().getCountry();
    } 
    
    /**
     * Attaches the back and submit handlers. It is called from onCreate once both buttons have
     * been found.
     */
    public void bindLinstener(){
    		
    		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Leaves without saving, because the preference is written only by the submit
				// handler.
				finish();
			}
		});
    		
    		submitButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The first checked button in this chain wins. Because exactly one is checked,
				// exactly one branch runs. If none were checked, nothing would be saved and no
				// message sent.
				if(enRadioButton.isChecked()){
					//保存选择的语言
					SharedPreferences sharedPreferences = getSharedPreferences("languagestatus", Context.MODE_APPEND);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					// Each branch stores the same short code that loadSystemLanguage tests for, so
					// reopening this screen re-checks the saved language.
					editor.putString("nowstatus", "en");
					// commit() writes synchronously before returning, so the new value is already
					// stored by the time the message on the next line is sent.
					editor.commit();
					
					// Passes this activity as the context. The code string is the only value in
					// the call that differs between languages, so each branch must keep its own
					// distinct code.
					MessageCenter.getInstance().SendMessage("0001", SystemLanguageActivity.this);
					
				}else if(zh_CN_RadioButton.isChecked()){
					//保存选择的语言
					SharedPreferences sharedPreferences = getSharedPreferences("languagestatus", Context.MODE_APPEND);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("nowstatus", "cn");
					editor.commit();
					
					// Same steps as the English branch: save "cn", then send its own code string.
					MessageCenter.getInstance().SendMessage("0086", SystemLanguageActivity.this);
					
				}else if(zh_TW_RadioButton.isChecked()){
					//保存选择的语言
					SharedPreferences sharedPreferences = getSharedPreferences("languagestatus", Context.MODE_APPEND);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("nowstatus", "rtw");
					editor.commit();
					
					MessageCenter.getInstance().SendMessage("0886", SystemLanguageActivity.this);
					
				}else if(viRadioButton.isChecked()){
					//保存选择的语言
					SharedPreferences sharedPreferences = getSharedPreferences("languagestatus", Context.MODE_APPEND);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("nowstatus", "rtv");
					editor.commit();
					
					MessageCenter.getInstance().SendMessage("0084", SystemLanguageActivity.this);
					
				}else if(nlRadioButton.isChecked()){
					//保存选择的语言
					SharedPreferences sharedPreferences = getSharedPreferences("languagestatus", Context.MODE_APPEND);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("nowstatus", "nl");
					editor.commit();
					
					MessageCenter.getInstance().SendMessage("0031", SystemLanguageActivity.this);
					
				}else if(trRadioButton.isChecked()){
					//保存选择的语言
					SharedPreferences sharedPreferences = getSharedPreferences("languagestatus", Context.MODE_APPEND);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("nowstatus", "tu");
					editor.commit();
					
					// The button is named tr, but the stored code is "tu", which matches both its
					// view id and the branch in loadSystemLanguage.
					MessageCenter.getInstance().SendMessage("0090", SystemLanguageActivity.this);
					
				}else if(esRadioButton.isChecked()){
					//保存选择的语言
					SharedPreferences sharedPreferences = getSharedPreferences("languagestatus", Context.MODE_APPEND);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("nowstatus", "res");
					editor.commit();
					
					MessageCenter.getInstance().SendMessage("0034", SystemLanguageActivity.this);
					
				}else if(deRadioButton.isChecked()){
					//保存选择的语言
					SharedPreferences sharedPreferences = getSharedPreferences("languagestatus", Context.MODE_APPEND);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("nowstatus", "de");
					editor.commit();
					
					MessageCenter.getInstance().SendMessage("0049", SystemLanguageActivity.this);
					
				}else if(frRadioButton.isChecked()){
					//保存选择的语言
					SharedPreferences sharedPreferences = getSharedPreferences("languagestatus", Context.MODE_APPEND);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("nowstatus", "fr");
					editor.commit();
					
					MessageCenter.getInstance().SendMessage("0033", SystemLanguageActivity.this);
					
				}else if(suRadioButton.isChecked()){
					//保存选择的语言
					SharedPreferences sharedPreferences = getSharedPreferences("languagestatus", Context.MODE_APPEND);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("nowstatus", "su");
					editor.commit();
					
					MessageCenter.getInstance().SendMessage("0358", SystemLanguageActivity.this);
					
				}else if(pyRadioButton.isChecked()){
					//保存选择的语言
					SharedPreferences sharedPreferences = getSharedPreferences("languagestatus", Context.MODE_APPEND);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("nowstatus", "py");
					editor.commit();
					
					MessageCenter.getInstance().SendMessage("0007", SystemLanguageActivity.this);
					
				}else if(itRadioButton.isChecked()){
					//保存选择的语言
					SharedPreferences sharedPreferences = getSharedPreferences("languagestatus", Context.MODE_APPEND);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString("nowstatus", "it");
					editor.commit();
					
					// After the message is sent the activity stays open. Any screen change or
					// locale reload depends on what MessageCenter does with the call.
					MessageCenter.getInstance().SendMessage("0039", SystemLanguageActivity.this);
					
				}
			}
		});
    }
	

	/**
	 * Inflates this screen's own menu resource into the options menu.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_system_language, menu);
		// Returning true lets the inflated menu be shown.
		return true;
	}

}

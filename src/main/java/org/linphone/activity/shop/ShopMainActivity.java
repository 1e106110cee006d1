/*
 * Hosts the shop's four tab fragments (home, type, car, mine) in one container and switches
 * between them from a RadioGroup. A switch hides every fragment created so far, then shows the
 * chosen one or adds it the first time it is picked. Fragments are looked up by tag first, so
 * after the activity is recreated the manager's existing instances are reused instead of being
 * added a second time. The current tab index in iWhich drives the back key: back from any other
 * tab returns to home, and on home two presses within two seconds close the activity. A new intent
 * can pick a tab through its "which" extra, and for the car tab it also passes "spid" to the cart
 * fragment.
 */
package org.linphone.activity.shop;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.ltlinphone.R;
import com.umeng.analytics.MobclickAgent;

import org.linphone.activity.shop.fragment.HomeFragment;
import org.linphone.activity.shop.fragment.MineFragment;
import org.linphone.activity.shop.fragment.ShoppingCarFragment;
import org.linphone.activity.shop.fragment.TypeFragemnt;
import org.linphone.utils.ToastUtils;

public class ShopMainActivity extends AppCompatActivity{
	
	private RadioGroup mRadioGroup;
	private RadioButton mRbBack,mRbHome,mRbType,mRbCar,mRbMine;
	
	private Fragment homeFragment,mineFragment, typeFragment;
	private ShoppingCarFragment carFragment;
	private FragmentManager mFm ;
	
	/**
	 * Time of the last back press on the home tab that only showed the toast. It starts at 0, so
	 * the first press always shows the toast.
	 */
	private long exitTime;
	/**
	 * Index of the visible tab as last passed to handleViewByPosition: 0 home, 1 type, 2 car, 3
	 * mine.
	 */
	private int iWhich = 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setTheme(R.style.BaseOrangeTheme);
		setContentView(R.layout.activity_shop_main);

        // The translucent status bar flag exists from API 19 on, so older versions skip it.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }



		initView();
		initEvent();
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls see it, then applies its tab choice.
		setIntent(intent);
		initData(intent);
	}
	
	/**
	 * Maps the "which" extra to a tab by checking its radio button, which fires the group listener
	 * and so reaches handleViewByPosition. It is called only from onNewIntent, so the extras of
	 * the intent that first created the activity are not read here. A missing extra gives 0
	 * (home), and values outside 0 to 3 do nothing.
	 */
	private void initData(Intent intent){
		switch (intent.getIntExtra("which", 0)) {
		case 0:
			mRadioGroup.check(R.id.activity_shop_main_rb_home);
			break;
		case 1:
			mRadioGroup.check(R.id.activity_shop_main_rb_type);
			break;
		case 2:
			// Set before the tab is checked so the cart fragment already has its back-button state
			// and spid (0 when absent) when it is shown.
			ShoppingCarFragment.setBtnBackVisibility(true, intent.getIntExtra("spid", 0));
			mRadioGroup.check(R.id.activity_shop_main_rb_car);
			break;
		case 3:
			mRadioGroup.check(R.id.activity_shop_main_rb_mine);
			break;
		default:
			break;
		}
	}
	
	private void initView() {
		mRbBack = (RadioButton) findViewById(R.id.activity_shop_main_rb_back);
		mRbHome = (RadioButton) findViewById(R.id.activity_shop_main_rb_home);
		mRbType = (RadioButton) findViewById(R.id.activity_shop_main_rb_type);
		mRbCar = (RadioButton) findViewById(R.id.activity_shop_main_rb_car);
		mRbMine = (RadioButton) findViewById(R.id.activity_shop_main_rb_mine);
		
		mFm = getSupportFragmentManager();
		// Picks up fragments a previous instance may have left in the manager, so tabs are reused
		// by tag rather than created again.
		homeFragment = mFm.findFragmentByTag("home");
		typeFragment = mFm.findFragmentByTag("type");
		carFragment = (ShoppingCarFragment) mFm.findFragmentByTag("car");
		mineFragment = mFm.findFragmentByTag("mine");
		// Home is the only tab created at once; the others are added on first selection.
		if (homeFragment == null) {
			homeFragment = new HomeFragment();
			mFm.beginTransaction().add(R.id.activity_shop_main_container, homeFragment, "home").commit();
		}
		
		// Home starts highlighted to match the home fragment added above.
		mRbHome.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.orange));
		
		mRadioGroup = (RadioGroup) findViewById(R.id.activity_shop_main_radio_graoup);
		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				
				switch (checkedId) {
				// Back sits in the same group as the tabs. It greys every tab label (position -1
				// falls to the default branch) and closes the activity.
				case R.id.activity_shop_main_rb_back:
					paddingTabTextColor(-1);
					finish();
					break;
				case R.id.activity_shop_main_rb_home:
					handleViewByPosition(0);
					break;
				case R.id.activity_shop_main_rb_type:
					handleViewByPosition(1);
					break;
				case R.id.activity_shop_main_rb_car:
					handleViewByPosition(2);
					break;
				case R.id.activity_shop_main_rb_mine:
					handleViewByPosition(3);
					break;
				default:
					break;
				}
			}
		});
	}
	
	/**
	 * Hides every fragment that exists, then shows the chosen one or creates it and adds it with
	 * its tag, all in one transaction. For example, going from home to car the first time hides
	 * home and adds a new cart fragment tagged "car". An index outside 0 to 3 leaves everything
	 * hidden and only updates iWhich.
	 */
	private void handleViewByPosition(int iWhich) {
		// Stored first so onKeyDown knows which tab is showing.
		this.iWhich = iWhich;
		FragmentTransaction transaction = mFm.beginTransaction();
		if (homeFragment != null) {
			transaction.hide(homeFragment);
		}
		if (typeFragment != null) {
			transaction.hide(typeFragment);
		}
		if (carFragment != null) {
			transaction.hide(carFragment);
		}
		if (mineFragment != null) {
			transaction.hide(mineFragment);
		}
		
		switch (iWhich) {
		case 0:
			if (homeFragment == null) {
				homeFragment = new HomeFragment();
				transaction.add(R.id.activity_shop_main_container, homeFragment, "home");
			}else {
				transaction.show(homeFragment);
			}
			paddingTabTextColor(this.iWhich);
			break;
		case 1:
			if (typeFragment == null) {
				typeFragment = new TypeFragemnt();
				transaction.add(R.id.activity_shop_main_container, typeFragment, "type");
			}else {
				transaction.show(typeFragment);
			}
			paddingTabTextColor(this.iWhich);
			break;
		case 2:
			if (carFragment == null) {
				carFragment = new ShoppingCarFragment();
				transaction.add(R.id.activity_shop_main_container, carFragment, "car");
			}else {
				transaction.show(carFragment);
			}
			paddingTabTextColor(this.iWhich);
			break;
		case 3:
			if (mineFragment == null) {
				mineFragment = new MineFragment();
				transaction.add(R.id.activity_shop_main_container, mineFragment, "mine");
			}else {
				transaction.show(mineFragment);
			}
			paddingTabTextColor(this.iWhich);
			break;
		default:
			break;
		}
		
		 transaction.commit();
	}
	
	/**
	 * Colours the label of the tab at position orange and the other three colorD; any other
	 * position greys all four. The back button's label is never changed here.
	 */
	private void paddingTabTextColor(int position){
		switch (position) {
		case 0:
			mRbHome.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.orange));
			mRbType.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorD));
			mRbCar.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorD));
			mRbMine.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorD));
			break;
		case 1:
			mRbHome.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorD));
			mRbType.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.orange));
			mRbCar.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorD));
			mRbMine.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorD));
			break;
		case 2:
			mRbHome.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorD));
			mRbType.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorD));
			mRbCar.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.orange));
			mRbMine.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorD));
			break;
		case 3:
			mRbHome.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorD));
			mRbType.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorD));
			mRbCar.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorD));
			mRbMine.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.orange));
			break;
		default:
			mRbHome.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorD));
			mRbType.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorD));
			mRbCar.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorD));
			mRbMine.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorD));
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reports this screen's resume and pause to the analytics agent; the calls are paired
		// across onResume and onPause.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			
			// Back from any tab but home switches to home and stops there. Checking the home
			// button goes through the listener, which swaps the fragments and recolours the
			// labels.
			if (iWhich != 0) {
				iWhich = 0;
				mRadioGroup.check(R.id.activity_shop_main_rb_home);
				return false;
			}
			
			// On home, a second press within 2000 ms closes the shop. For example, a press at
			// 10000 ms after one at 9000 ms gives 1000, which is not over 2000, so finish runs.
			// Otherwise a toast asks for another press and the time is recorded.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				
				ToastUtils.showToast(getApplicationContext(), "再按一次退出商城");
				exitTime = System.currentTimeMillis();
			} else {
				
				finish();
			}
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	private void initEvent(){}
}

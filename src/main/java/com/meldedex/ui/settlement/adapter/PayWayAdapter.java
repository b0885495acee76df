/*
 * Shows the payment methods for a bill on the sellout screen and, on a tap, opens the dialog for
 * that method: cash, stored-value card, WeChat, Alipay, point exchange, Alipay coupon, member
 * charge account, or generic amount entry. Most dialogs report back an amount, which is written
 * into the row's bean, redrawn, and forwarded to the caller's OnClickInterface. The caller keeps
 * the adapter current through updateRemainAmount, which sets the starting amount for later
 * dialogs. Once a payment has been reported there, WeChat and Alipay taps are refused.
 */
package com.meldedex.ui.settlement.adapter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldedex.R;
import com.meldedex.YCYApplication;
import com.meldedex.base.BaseActivity;
import com.meldedex.bean.other.PayWayBean;
import com.meldedex.common.enumdata.IDialogEvent;
import com.meldedex.common.enumdata.PayMethod;
import com.meldedex.common.enumdata.PayTypeEnum;
import com.meldedex.commonbean.dtobean.BillOrder;
import com.meldedex.dialog.BoiteSureDialog;
import com.meldedex.interf.ICallback;
import com.meldedex.interf.IDialogListener;
import com.meldedex.interf.OnClickInterface;
import com.meldedex.ui.settlement.SelloutActivity;
import com.meldedex.ui.settlement.dialog.CouponDialog;
import com.meldedex.ui.settlement.dialog.MemberPayDialog;
import com.meldedex.ui.settlement.dialog.MemberPointPayDialog;
import com.meldedex.ui.settlement.dialog.QrCodeDialog;
import com.meldedex.ui.settlement.dialog.ScanPayDialog;
import com.meldedex.ui.settlement.dialog.SettlementDialog;
import com.meldedex.util.GetNorNum;
import com.meldedex.util.LogUtils;
import com.meldedex.util.SharedPreferencesUtils;
import com.meldedex.util.StringUtils;
import com.zxing.MipcaActivityCapture;

import java.util.ArrayList;
import java.util.List;

public class PayWayAdapter extends RecyclerView.Adapter<PayWayAdapter.ViewHolder> {

	private SelloutActivity context;
	private List<PayWayBean> data;
	/**
	 * Payment interface setting, read once in the constructor. When it is blank, WeChat and Alipay
	 * taps only show a toast.
	 */
	private String payTypeFlag;
	/**
	 * Amount still owed, in currency units. Every dialog starts from it, and QR and scan payment
	 * convert it to cents.
	 */
	private double remainAmount;
	private OnClickInterface onClickInterface; // 支付选择回调
	private ICallback iCallback;
	/**
	 * Bill number passed to the dialogs. A cancelled QR-code payment replaces it with a fresh
	 * ticket number, which all later dialogs from this adapter then use.
	 */
	private String billno;
	/**
	 * Latched flag. Once updateRemainAmount sets it, nothing here resets it, and it blocks WeChat
	 * and Alipay.
	 */
	private boolean isPayed;

	BaseActivity mActivity;
	/**
	 * Fast-pay mode, read once in the constructor with default "1". "1" leads to scan pay, chosen
	 * per SCANPAYMENT; any other value shows a merchant QR code.
	 */
	String paySet;

	/**
	 * Passed unchanged to CouponDialog.
	 */
	private ArrayList<BillOrder> billOrders;

	/**
	 * data and billOrders are stored as given, not copied. The two preference values are read only
	 * here, so later preference changes are not seen by this adapter.
	 */
	public PayWayAdapter(SelloutActivity context, List<PayWayBean> data, double remainAmount,
						 String billno, BaseActivity mActivity, ArrayList<BillOrder> billOrders,OnClickInterface onClickInterface,ICallback iCallback) {
		this.context = context;
		this.data = data;
		this.remainAmount = remainAmount;
		this.billno = billno;
		this.mActivity = mActivity;
		this.onClickInterface = onClickInterface;
		this.iCallback = iCallback;
		this.billOrders = billOrders;
		// 获取扫码支付的方式
		paySet = SharedPreferencesUtils.getString("FAST_PAY_SET", "1");
		LogUtils.v("传进来的单号为：" + billno + "*****结算的金额：" + this.remainAmount);
		payTypeFlag = SharedPreferencesUtils.getString("PAYINTERFLAG", "");
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_payway, parent, false);
		return new ViewHolder(view);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {

		final PayWayBean bean = data.get(position);

		// The background is chosen by the row's name, while the click handling below goes by the
		// row's code.
		if ("现金".equals(bean.getName())) {
			holder.paywayLinearLayout.setBackgroundResource(R.drawable.shape_cash_pay);

		} else {
			holder.paywayLinearLayout.setBackgroundResource(R.drawable.shape_other_pay);
		}

		holder.paywayTextView.setText(bean.getName());

		// A zero amount hides the label, so a row paid with 0 looks untouched. An amount of 12.5
		// shows as " ￥12.5".
		if (bean.getRramt() != 0) {
			holder.payMoneyTextView.setVisibility(View.VISIBLE);
			holder.payMoneyTextView.setText(" ￥" + bean.getRramt());
		} else {
			holder.payMoneyTextView.setVisibility(View.GONE);
		}

		// The listener is rebuilt on each bind and captures this row's bean and holder, so a
		// callback updates the bean its dialog was opened for.
		holder.paywayLinearLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 现金支付
				if (PayTypeEnum.Cash.getVal().equals(bean.getCode())) {
					// The cash dialog gets remainAmount passed through GetNorNum.getNormalAmount,
					// while the generic branch gets it raw.
					final SettlementDialog dialog = new SettlementDialog(context,GetNorNum.getNormalAmount(remainAmount,3), true,"现金支付",bean,
							new OnClickInterface() {
								@Override
								public void onClick(Object... objects) {
									double amt = (double) objects[0];
									bean.setRramt(amt);
									notifyDataSetChanged();
									// The cash, point and generic branches forward (amount, code,
									// ""). The member and QR branches forward the dialog's own
									// argument array, so the receiver must accept both shapes.
									onClickInterface.onClick(amt, bean.getCode(), "");
								}
					});
					dialog.show();

					// 会员卡中的充值方式
				} else if (PayTypeEnum.ValueCard.getVal().equals(bean.getCode())) {
					// 后台设置不可以付款
					if ("0".equals(YCYApplication.getInstance().getpayflag())) {
						// A pay flag of "0" from the application stops stored-value payment before
						// any dialog opens.
						mActivity.showToastMsg(mActivity, "本店已关闭会员支付权限，请到后台开启充值权限");
						return;
					}else {
						// 弹出会员支付框
						dialog = new MemberPayDialog(context,"0",billno,GetNorNum.getNormalAmount(remainAmount,3),
                                new OnClickInterface() {
                                    @Override
                                    public void onClick(Object... objects) {

                                        double amt = (double) objects[0];
                                        // 修改金额，刷新界面
                                        bean.setRramt(amt);
                                        notifyDataSetChanged();
                                        onClickInterface.onClick(objects);

                                    }
                                });
						// The dialog goes into the field, not a local, so updateRemainAmount can
						// push later totals into it. The NFC init callback runs after the dialog
						// is shown.
						dialog.show();
						//回调onCallback（初始化nfc）
						iCallback.onCallback("init-nfc");
					}

					// 微信支付
				} else if (PayTypeEnum.WeChatPay.getVal().equals(bean.getCode())) {
					// 如果没有设置支付参数
					if (StringUtils.isBlank(payTypeFlag)) {
						// Three checks run in this order before any WeChat flow: payment settings
						// present, no payment reported yet, merchant account configured.
						context.showToastMsg(mActivity, "请去后台配置支付参数...");
						return;
					}
					if (isPayed) {
						context.showToastMsg(mActivity, "支付过后不可以使用移动支付");
						return;
					}
					// 没有设置商户参数
					if (!YCYApplication.checkPayAccount()) {
						context.showToastMsg(mActivity, "请去后台配置支付参数...");
						return;
					}
					// 获取扫码支付的方式
					if ("1".equals(paySet)) {
						// Unlike paySet, SCANPAYMENT is read on every tap. "1" opens
						// ScanPayDialog, "2" opens the camera scanner, and any other value does
						// nothing.
						String scanPayment = SharedPreferencesUtils.getString("SCANPAYMENT", "1");
						// 拉起二维码支付
						if ("1".equals(scanPayment)) {
							paydialog("", PayMethod.微信, PayTypeEnum.WeChatPay);
							// 拉起扫码枪
						} else if ("2".equals(scanPayment)) {
							if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
								// Without camera permission the request is made and the tap ends,
								// so the user has to tap again once permission is granted.
								ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, 1);
								return;
							}
							Bundle bundle1 = new Bundle();
							bundle1.putInt("paytype", 3);
							// Starts the scanner with request code 200 and paytype 3; the Alipay
							// branch uses the same code with paytype 1.
							context.startActivityForResult(context, MipcaActivityCapture.class, 200, bundle1);
						}
					} else {
						// 二维码收款
						LogUtils.v("点击微信付款，客户扫商户二维码");
						// The amount is sent in cents, rounded rather than truncated. As a double,
						// 12.34 * 100 is 1233.9999999999998; Math.round gives 1234, where an int
						// cast would give 1233.
						new QrCodeDialog(context, 3, (int) Math.round(remainAmount * 100), billno, new IDialogListener() {
							@Override
							public void onSelect(Context ctx, IDialogEvent event, Object... params) {
								if (event == IDialogEvent.SURE) {
									double amt = (double) params[0];
									// 修改金额， 刷新界面
									bean.setRramt(amt);
									notifyDataSetChanged();
									onClickInterface.onClick(params);
								}
								// Cancelling draws a new bill number, so the next attempt does not
								// reuse the cancelled one.
								if (event == IDialogEvent.CANCEL) {
									// 重新生成单号
									billno = YCYApplication.getInstance().genNextTicket().showTicket;
								}
								// 没有设置商户参数，选择直接录入
								if (event == IDialogEvent.ERROR) {
									// ERROR offers to record the payment without the gateway.
									// Confirming updates the row and the caller exactly as SURE
									// does, using the params of the failed attempt.
									final BoiteSureDialog sure = new BoiteSureDialog(context, "没有设置商户参数，是否直接记录支付？", 2, "确定", new BoiteSureDialog.EventsCallBack() {
										@Override
										public void EventsSuccess() {
											double amt = (double) params[0];
											// 修改金额， 刷新界面
											bean.setRramt(amt);
											notifyDataSetChanged();
											onClickInterface.onClick(params);
										}
									});
									sure.show();
								}
							}
						}).show();
					}

					// 支付宝
				} else if (PayTypeEnum.AliPay.getVal().equals(bean.getCode())) {
					// 如果没有设置支付参数
					if (StringUtils.isBlank(payTypeFlag)) {
						// The Alipay branch repeats the WeChat checks and flows, with its own
						// PayMethod and type value 1 for both the scanner and the QR dialog.
						context.showToastMsg(mActivity, "请去后台配置支付参数...");
						return;
					}
					if (isPayed) {
						context.showToastMsg(mActivity, "支付过后不可以使用移动支付");
						return;
					}
					// 没有设置商户参数
					if (!YCYApplication.checkPayAccount()) {
						context.showToastMsg(mActivity, "请去后台配置支付参数...");
						return;
					}
					// 获取扫码支付的方式
					if ("1".equals(paySet)) {
						String scanPayment = SharedPreferencesUtils.getString("SCANPAYMENT", "1");
						// 拉起二维码支付,需要后台配置支付
						if ("1".equals(scanPayment)) {
							paydialog("", PayMethod.支付宝, PayTypeEnum.AliPay);
							// 拉起扫码枪
						} else if ("2".equals(scanPayment)) {
							if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
								ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CAMERA}, 1);
								return;
							}
							Bundle bundle1 = new Bundle();
							bundle1.putInt("paytype", 1);
							context.startActivityForResult(context, MipcaActivityCapture.class, 200, bundle1);

						}
					} else {
						// 二维码收款

						new QrCodeDialog(context, 1, (int) Math.round(remainAmount * 100), billno, new IDialogListener() {
							@Override
							public void onSelect(Context ctx, IDialogEvent event, Object... params) {
								if (event == IDialogEvent.SURE) {
									double amt = (double) params[0];
									// 修改金额， 刷新界面
									bean.setRramt(amt);
									notifyDataSetChanged();
									onClickInterface.onClick(params);
								}
								if (event == IDialogEvent.CANCEL) {
									// 重新生成单号
									billno = YCYApplication.getInstance().genNextTicket().showTicket;
								}
								// 没有设置商户参数，选择直接录入
								if (event == IDialogEvent.ERROR) {
									final BoiteSureDialog sure = new BoiteSureDialog(context, "没有设置商户参数，是否直接记录支付？", 2, "确定", new BoiteSureDialog.EventsCallBack() {
										@Override
										public void EventsSuccess() {
											double amt = (double) params[0];
											// 修改金额， 刷新界面
											bean.setRramt(amt);
											notifyDataSetChanged();
											onClickInterface.onClick(params);
										}
									});
									sure.show();
								}
							}
						}).show();
					}
				} else if (PayTypeEnum.PointExch.getVal().equals(bean.getCode())) {
					//积分兑换，跳转积分兑换弹框界面
					MemberPointPayDialog pointPayDialog = new MemberPointPayDialog(context, billno, bean, new OnClickInterface() {
						@Override
						public void onClick(Object... objects) {

							// Point exchange also writes the tapped holder's label directly before
							// the full redraw.
							double amt = (double) objects[0];

							// 修改金额，刷新界面
							bean.setRramt(amt);
							holder.payMoneyTextView.setText(" ￥" + amt);
							notifyDataSetChanged();

							onClickInterface.onClick(amt, bean.getCode(), "");
						}
					});
					pointPayDialog.show();
				}else if (PayTypeEnum.AliPayReturn.getVal().equals(bean.getCode())){
					//支付宝回款弹出支付宝优惠券弹框界面
					CouponDialog couponDialog=new CouponDialog(context,remainAmount,bean,
                            billOrders, new OnClickInterface(){
						public void onClick(Object... objects) {

							// The callback array holds the amount, the discount plan number and
							// the coupon face value, in that order.
							double amt = (double) objects[0];
							String discountPlanNo=(String)objects[1];
							double aliCouponAmount=(double)objects[2];
							//实际折扣不能超过券的面值
							amt=amt>aliCouponAmount?aliCouponAmount:amt;
							// By this point the amount is capped at the coupon's face value: 30
							// against a coupon of 20 records 20.
							bean.setRramt(amt);
							holder.payMoneyTextView.setText(" ￥" + amt);
							notifyDataSetChanged();

							// Only this branch forwards four values, adding the plan number and
							// the coupon amount.
							onClickInterface.onClick(amt, bean.getCode(), discountPlanNo,aliCouponAmount);
						}
					});
					couponDialog.show();

				}else if(bean.getCode().equals(PayTypeEnum.MemberAccount.getVal())&&bean.name.equals("会员挂账")){
					// This branch runs only when both the code and the exact name match; a
					// MemberAccount row with any other name falls through to the generic dialog.
					// It passes mode "1" where stored value passes "0", and it also fills the
					// dialog field.
					dialog = new MemberPayDialog(context,"1",billno,GetNorNum.getNormalAmount(remainAmount,3),new OnClickInterface() {
						@Override
						public void onClick(Object... objects) {

							double amt = (double) objects[0];
							// 修改金额，刷新界面
							bean.setRramt(amt);
							notifyDataSetChanged();
							onClickInterface.onClick(objects);

						}
					});
					dialog.show();
				}
				else {
					// 其他

					SettlementDialog dialog = new SettlementDialog(context,remainAmount,false,bean.getName(),bean,
							new OnClickInterface() {
								@Override
								public void onClick(Object... objects) {
									// Generic methods get the raw remainAmount, and the dialog
									// title is the row's name.
									double amt = (double) objects[0];
									// 修改金额，刷新界面
									bean.setRramt(amt);
									holder.payMoneyTextView.setText(" ￥" + amt);
									notifyDataSetChanged();

									onClickInterface.onClick(amt, bean.getCode(), "");
								}
					});
					dialog.show();
				}
			}
		});

	}

	@Override
	public int getItemCount() {
		// Counts the caller's list directly, so items the caller adds appear only after a notify.
		return data.size();
	}

	/**
	 * ButterKnife.bind in the constructor fills the three annotated views from the item view.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.paywayTextView)
		TextView paywayTextView;
		@BindView(R.id.payMoneyTextView)
		TextView payMoneyTextView;
		@BindView(R.id.paywayLinearLayout)
		LinearLayout paywayLinearLayout;

		public ViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}


	/**
	 * Holds the latest MemberPayDialog from a stored-value or charge-account tap. It stays set
	 * after that dialog closes, so updateRemainAmount keeps calling it.
	 */
	public MemberPayDialog dialog;
	/**
	 * Opens the scan-pay dialog with the amount in cents. Every event except CANCEL is treated as
	 * a result: params hold the trade code, the amount in cents and the pay type. The cents are
	 * turned back into currency units, so 1234 becomes 12.34 before normalising. No bean is
	 * updated here; only the redraw and the caller's (amount, pay type, trade code) callback see
	 * the payment.
	 */
	public void paydialog(String authCode, PayMethod title, final PayTypeEnum payTypeEnum) {

		ScanPayDialog dialog = new ScanPayDialog(mActivity,authCode, billno, Math.round(remainAmount * 100), title, new IDialogListener() {

					@Override
					public void onSelect(Context ctx, IDialogEvent event, Object... params) {

						if (event != IDialogEvent.CANCEL) {
							String tTradeCode = params[0].toString();
							double tAmount = Double.parseDouble(params[1].toString());
							String tPayTypeStr = params[2].toString();

							double paymentAmount = GetNorNum.getNormalAmount(tAmount / 100.00, 3);

							notifyDataSetChanged();
							onClickInterface.onClick(paymentAmount, tPayTypeStr, tTradeCode);
						}
					}
				});
				dialog.show();
	}

	/**
	 * Sets the amount later dialogs start from. isPayedStatus can only switch isPayed on: true
	 * followed by false leaves it true. The stored member-pay dialog, if any, receives the
	 * normalised amount as well.
	 */
	public void updateRemainAmount(double remainAmount,boolean isPayedStatus) {
		this.remainAmount = remainAmount;

		if (!isPayed) {
			isPayed = isPayedStatus;
		}

		if (dialog != null) {
			dialog.updateRemainAmount(GetNorNum.getNormalAmount(remainAmount, 3));
		}
	}
}

/*
 * Pushes locally unsynced records to the backend. uploadSellLog splits pending sale masters into
 * pages of 20 and sends each page through uploadPayment. It then blocks up to 60 seconds on a
 * latch that each page's reply counts down, and reports whether every page succeeded. After
 * queueing the pages, the worker thread calls uploadTableData, which sends handover, print-log,
 * new-goods and parameter rows; the print log goes out synchronously, while the others use
 * Retrofit observables whose results arrive on the Android main thread. Successful replies mark
 * the matching local rows as synced through the db helper classes.
 */
package com.meldedex.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.meldedex.base.BaseActivity;
import com.meldedex.base.BaseResponseBean;
import com.meldedex.bean.employee.HandworkBean;
import com.meldedex.bean.flow.PaymentBean;
import com.meldedex.bean.flow.SaleMasterBean;
import com.meldedex.bean.goods.GoodsBean;
import com.meldedex.bean.print.PrintLogBean;
import com.meldedex.bean.sys.SysParamsBean;
import com.meldedex.commonbean.dobean.UpLoadSaleBean;
import com.meldedex.commonbean.dobean.UploadResultMessage;
import com.meldedex.commonbean.vobean.RootDataListBean;
import com.meldedex.constant.Constant;
import com.meldedex.db.GoodsDaoHelper;
import com.meldedex.db.HandworkBeanHelper;
import com.meldedex.db.PaymentBeanHelper;
import com.meldedex.db.PrintLogBeanHelper;
import com.meldedex.db.SaleDetailBeanHelper;
import com.meldedex.db.SaleMasterBeanHelper;
import com.meldedex.db.SalePracticeBeanHelper;
import com.meldedex.db.SysParamsBeanHelper;
import com.meldedex.db.TakeOutFlowBeanHelper;
import com.meldedex.interf.ICallback;
import com.meldedex.interf.ResultInterface;
import com.meldedex.util.DLLog;
import com.meldedex.util.LogUtils;
import com.meldedex.util.StringUtils;
import com.meldedex.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Http请求服务(异步)
 * 
 */
public class SynService implements Runnable{

	/**
	 * Flag values combine as bits: ALL (0x11) is DOWN (1) plus UPLOAD (0x10).
	 */
	public static final int DOWN = 1;
	public static final int UPLOAD = 0x10;
	public static final int ALL = 0x11;
	private BaseActivity activity;
	private ICallback callback;
	private int pageSize;
	public int flag;
	
	private int productPage=1;
	public SynService() {

	}

	public SynService(BaseActivity activity, int pageSize, ICallback callback) {

		this.activity = activity;
		this.pageSize = pageSize;
		this.callback = callback;

	}

	/**
	 * Success test shared by the reply handlers: only the exact string "1" passes, so callers turn
	 * the numeric retcode into a string first; 1 becomes "1" and passes, while 0 or a null string
	 * fails.
	 */
	private boolean isOK(String retcode) {
		if ("1".equals(retcode)) {
			return true;
		}
		return false;
	}

	@Override
	public void run() {
		download();
	}

	/**
	 * 上传本地未同步的表格数据 <br>
	 */
	public void uploadTableData() {

		// Handover rows go first; the callback ignores both outcomes, so their synced flag is
		// changed only inside UploadHandWorkData.
		List<HandworkBean> handList = HandworkBeanHelper.getHandList();
		if (handList != null && handList.size() > 0) {
			UploadHandWorkData(handList, new ResultInterface() {

				@Override
				public void success(Object... objects) {

				}

				@Override
				public void fail(String errorMsg) {
				}
			});
		}

		// 同步t_print_log
		List<PrintLogBean> pmlist = PrintLogBeanHelper.getAllPrintLog();
		// Unlike the other uploads here, this one runs on the calling thread and waits for the
		// HTTP reply.
		if (pmlist != null && pmlist.size() > 0) {
			UploadPrintLogData(pmlist);
		}

		List<GoodsBean> addGoods = GoodsDaoHelper.getAddGoods("1");
		if (addGoods != null && addGoods.size() > 0) {
			// Each new goods row goes in its own one-element list, matching UploadDishInfoData,
			// which updates only the first returned id against the first goods code.
			for (int i = 0; i < addGoods.size(); i++) {
				GoodsBean goodsBean = addGoods.get(i);
				List<GoodsBean> goodslist = new ArrayList<GoodsBean>();
				goodslist.add(goodsBean);
				UploadDishInfoData(goodslist);
			}
		}

		List<SysParamsBean> sysParams = SysParamsBeanHelper.getSysParams("3");
		if (sysParams != null && sysParams.size() > 0) {
			// Sent one per list for the same reason as goods: UploadSysParams records only the
			// first returned id against the first parameter code.
			for (int i = 0; i < sysParams.size(); i++) {
				SysParamsBean sysParamsBean = sysParams.get(i);
				ArrayList<SysParamsBean> listparams = new ArrayList<SysParamsBean>();
				listparams.add(sysParamsBean);
				UploadSysParams(listparams);
			}
		}

	}

	/**
	 * 数据上传 (销售主表)
	 */
	public boolean uploadSellLog() {
		// Pending masters are those the helper returns for state "0"; a successful page later
		// changes them through updatePaymentState.
		final List<SaleMasterBean> list = SaleMasterBeanHelper.getAddPayment("0");
		final int totalnum = list.size();
		// One slot per record, but slots are written by page index, so only the first allPages
		// slots can become true; true marks a page that failed or was refused by the server.
		final boolean[] uploadState = new boolean[totalnum];
		// The latch counts pages, not records. With 45 records it starts at 45/20 = 2, plus 1 for
		// the remainder of 5, so 3 replies are awaited. With 0 records it starts at 0 and await
		// returns at once.
		final CountDownLatch replies = new CountDownLatch(totalnum / 20 + (totalnum % 20 == 0 ? 0 : 1));
		// The pages are queued on a new thread while the calling thread waits on the latch below.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final List<UploadResultMessage> resultList = new ArrayList<UploadResultMessage>();
				int allPages = list.size() / 20 + (list.size() % 20 == 0 ? 0 : 1);
				for (int i = 0; i < allPages; i++) {
					int start = i * 20;
					// Clamps the last page: with 45 records, page 2 runs from 40 to 45.
					int end = (i + 1) * 20 > list.size() ? list.size() : (i + 1) * 20;// 最后剩余几条时
					// Effectively final copy of the page index for use inside the callback.
					int finalI = i;
					uploadPayment(list.subList(start, end), new ResultInterface() {
						@Override
						public void success(Object... objects) {
							String data = objects[0].toString();
							RootDataListBean<JSONObject> retdata = (RootDataListBean<JSONObject>) objects[1];
							List<SaleMasterBean> sminserlt = (List<SaleMasterBean>) objects[2];
							LogUtils.e("上传数据信息--->>>" + data);
							System.out.println("----------上传数据---------" + retdata);

							if (retdata != null) {
								String retcode = "" + retdata.getRetcode();
								String retmsg = retdata.getRetmsg();
								if (isOK(retcode)) {
									// The list handed back is the page sublist passed to
									// uploadPayment, so each master in that page is marked
									// uploaded by its id.
									if (sminserlt != null && !sminserlt.isEmpty()) {
										for (int i = 0; i < sminserlt.size(); i++) {
											SaleMasterBeanHelper.updatePaymentState(""+ sminserlt.get(i).getId());
										}
									}
									uploadState[finalI] = false;
								} else {
									DLLog.e("上传错误--后台返回>>> data:", retmsg);
									uploadState[finalI] = true;
								}
								UploadResultMessage resultMessageBean = new UploadResultMessage(retcode, retmsg);
								resultList.add(resultMessageBean);
							}
							// Counted down even when retdata is null; in that case the page's slot
							// stays false and the page counts as success.
							replies.countDown();
						}

						@Override
						public void fail(String errorMsg) {
							DLLog.e("上传数据信息--->>>", errorMsg);
							uploadState[finalI] = true;
							replies.countDown();
						}
					});
				}
				// Runs right after the pages are queued, not after their replies, so the table
				// uploads overlap the sale uploads.
				uploadTableData();
			}
		}).start();
		try {
			// Gives up after 60 seconds and reports false, even though pages still in flight may
			// mark their rows later.
			if (!replies.await(60, TimeUnit.SECONDS)) {
				return false;
			}
		} catch (InterruptedException e) {
			// Restores the interrupt flag so callers can still see it.
			Thread.currentThread().interrupt();
			return false;
		}

		// Returns false if the pages are not all answered in time or any slot is true, and true
		// otherwise. An empty list gives true.
		for (int i = 0; i < totalnum; i++) {
			if (uploadState[i]) {
				return false;
			}
		}

		return true;
	}
	
	/**
	 * 上传销售单据(主表、支付、明细、作法、外卖)
	 */
	public void uploadPayment(final List<SaleMasterBean> list,final ResultInterface inter) {
		// Builds one UpLoadSaleBean per master, filling its detail, payment, practice and take-out
		// lists from the local helpers keyed by the master id. The whole list is then sent as one
		// JSON string, and the callback receives the sent JSON, the reply and the original list.
		// An empty list sends nothing, and neither callback method runs.
		List<UpLoadSaleBean> submitBeanList = new ArrayList<>();//上传实体

			for (SaleMasterBean bean:list) {
				String masterid = String.valueOf(bean.id);
                UpLoadSaleBean submitBean = new UpLoadSaleBean();
                
				bean.saledetailList = SaleDetailBeanHelper.getAllPaymentDetail(masterid);
                bean.paymentList = PaymentBeanHelper.getTypePayDetail(masterid);

                // The uploaded machine number is taken from paymachno.
                bean.machno = bean.paymachno;
                if (bean.paymentList!= null && bean.paymentList.size() > 0) {
					for (PaymentBean paymentBean : bean.paymentList) {
						// Each payment carries the master's member id, and its voucher is copied
						// into both wx fields.
						paymentBean.memberid=bean.memberid;
						paymentBean.wx_trade=paymentBean.getVoucher();
						paymentBean.wx_clinet_sn=paymentBean.getVoucher();
					}
				}
                // A blank createtime falls back to the first detail line's createtime; with no
                // details it stays blank.
                if (StringUtils.isBlank(bean.createtime)) {
					if (bean.saledetailList != null && bean.saledetailList.size() > 0) {
						bean.createtime = bean.saledetailList.get(0).getCreatetime();
					}
				}
				
                bean.salepracticeList = SalePracticeBeanHelper.getAllSalePractice(masterid);
              
                bean.takeoutflowList = TakeOutFlowBeanHelper.getTakeOutData(masterid);
                
                submitBean.getMaster().add(bean);
                submitBean.setPay(bean.paymentList);
                submitBean.setDetail(bean.saledetailList);
                submitBean.setMemo(bean.salepracticeList);
                submitBean.setTogo(bean.takeoutflowList);
				submitBeanList.add(submitBean);
			}
			
			//上传数据==>>表
			if (submitBeanList.size() > 0) {
                 HashMap<String, String> paraMap = new HashMap<>();
         		 // Dates are written as yyyy-MM-dd HH:mm:ss. Circular reference detection is off,
         		 // so a bean referenced twice is written out in full each time rather than as a
         		 // reference.
         		 final String dataStr = JSON.toJSONStringWithDateFormat(submitBeanList,"yyyy-MM-dd HH:mm:ss",SerializerFeature.DisableCircularReferenceDetect);
				      
				// Sent on the io scheduler, with both callbacks delivered on the main thread.
				RetrofitApi.getApi().UpLoadSale(dataStr)
		        .subscribeOn(Schedulers.io())
		        .observeOn(AndroidSchedulers.mainThread())
		        .subscribe(new YunObserver<RootDataListBean<JSONObject>>(){
		           @Override
				   public void onSuccess(RootDataListBean<JSONObject> obj) { 
				            inter.success(dataStr,obj,list);
				   }
		            
				   @Override
				   public void onFailure(Throwable t) {
					inter.fail("上传失败,发送失败~:"+ dataStr);
				   }
				});
			}
	}
	
	public void download(){
		
	}
	
	/**
	 * Sends handover rows as table t_handover_master. On a "1" reply, each returned oldid has its
	 * flag set to "0" and success is called. A null reply or any other retcode calls neither
	 * callback method.
	 */
	public void UploadHandWorkData(final List<HandworkBean> handworkList,final ResultInterface inter) { 
		
		final String dataStr = JSON.toJSONString(handworkList);
        RetrofitApi.getApi().UploadHandWorkData("t_handover_master",dataStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new YunObserver<BaseResponseBean<JSONArray>>(){
                	
					@Override
					public void onSuccess(BaseResponseBean<JSONArray> object) {
						if (object != null) {
			                int retcod = object.getRetcode();
			                String retmsg = object.getRetmsg();
			                if (isOK(retcod + "")) {
								JSONArray arry = object.getData();
								if (arry != null && !arry.isEmpty()) {
									 for (int i = 0; i < arry.size(); i++) {
											JSONObject jsonobject = arry.getJSONObject(i);
											String oldid = jsonobject.getString("oldid");
									      HandworkBeanHelper.updateflag(oldid,"0");
									   }
								}
								inter.success(dataStr,object, true);
			                } 
			            }
					}
					
					@Override
					public void onFailure(Throwable t) {
						inter.fail("上传失败,发送失败~:"+ dataStr);
					}
                	
                });
		
	}
	
	/**
	 * 数据上传(打印流水)
	 */
	public boolean UploadPrintLogData(final List<PrintLogBean> printLogList) {
		// Returns true only when the reply's retcode is "1"; a null reply or any other code gives
		// false.
		boolean isSuccess = false;
        Map<String, String> paraMap = new HashMap<>();
		String dataStr = JSON.toJSONString(printLogList);
        paraMap.put("tablename", "t_print_log");
        paraMap.put("data", dataStr);
        // The table name and data map are encoded by EncryptKey.StrEncrypt2 and posted as one
        // string to UpdataTableDataURL.
        String encryptbase64Key = EncryptKey.StrEncrypt2(paraMap);
		JSONObject ret = HttpPostClient.sendReqPost(Constant.UpdataTableDataURL, encryptbase64Key);
        if (ret != null) {
            String retcode = ret.getString("retcode");
            String msg = ret.getString("retmsg");
            if (isOK(retcode)) {
            	JSONArray data = ret.getJSONArray("data");
				if (data != null && !data.isEmpty()) {
					for (int i = 0; i < data.size(); i++) {
						JSONObject jsonObject = data.getJSONObject(i);
						// Each id the server returns is marked with flag 1.
						PrintLogBeanHelper.updateflag(1, jsonObject.getString("id"));
					}
				}
				isSuccess = true;
            }
        }
		return isSuccess;
	}

	
    /**
     * 数据上传(新增菜品)
     */
    public void UploadDishInfoData(final List<GoodsBean> goodsList) {
        // Sends goods as table t_product_info. On success, the first returned id is stored with
        // the first goods code through UpdateAppFlag, so callers pass one goods row per call;
        // other rows in a longer list would stay unmarked.
        HashMap<String, String> paraMap = new HashMap<>();
        String dataStr = JSON.toJSONString(goodsList);
        RetrofitApi.getApi().UploadDishInfoData("t_product_info",dataStr)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new YunObserver<RootDataListBean<GoodsBean>>(){
        
		@Override
		public void onSuccess(RootDataListBean<GoodsBean> object) {
			 if (object != null) {
	                String retcode = "" + object.getRetcode();
	                String retmsg = object.getRetmsg();
	                if (isOK(retcode)) {
	                	 List<GoodsBean> data = object.getData();
	                	 if (data != null && !data.isEmpty()) {
	                		 GoodsDaoHelper.UpdateAppFlag(data.get(0).getId().intValue(),goodsList.get(0).getCode());
	                	 }
	                } else {
	                    DLLog.e("上传 method error: UploadDishInfoData", "message :" + retmsg);
	                }
	            }
		}

		@Override
		public void onFailure(Throwable t) {
			DLLog.e("上传失败~·~", "message : no nettwork");
		}
        });
    } 
    
    /**
     * Sends parameters as table t_parameter, with "sid,spid,typecode,code" as the third argument.
     * On success, the first returned id is recorded against the first parameter code and a toast
     * is shown. A network failure also shows a toast.
     */
    public void UploadSysParams(final List<SysParamsBean> paramsList) {
		String dataStr = JSON.toJSONString(paramsList);
		RetrofitApi.getApi().UploadSysParams("t_parameter", dataStr, "sid,spid,typecode,code")
				.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new YunObserver<RootDataListBean<JSONObject>>() {

					@Override
					public void onSuccess(RootDataListBean<JSONObject> object) {
						if (object != null) {
							String retcode = object.getRetcode() + "";
							String retmsg = object.getRetmsg();
							if (isOK(retcode)) {
								List<JSONObject> data = object.getData();
								if (data != null && !data.isEmpty()) {
									SysParamsBeanHelper.updateflag(data.get(0).getString("id"),
											paramsList.get(0).getCode());
									ToastUtils.showMessage("上传成功");
								}
							} else {
								DLLog.e("上传失败~·~", "message : " + retmsg);
							}
						}
					}

					@Override
					public void onFailure(Throwable t) {
						ToastUtils.showMessage("上传失败");
						DLLog.e("上传失败~·~", "message : no nettwork");
					}
				});
	}

}

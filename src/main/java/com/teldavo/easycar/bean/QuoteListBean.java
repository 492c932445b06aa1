package com.teldavo.easycar.bean;

import java.util.List;

/**
 * 报价单
 * 
 * @ClassName: QuoteListBean
 * @Description: 报价单
 */
public class QuoteListBean {
	

	public String status;//状态：
	public String info;//描述信息
	public List<QuoteListData> data;

	public class QuoteListData {
		public String carStoreAddress;//  "carStoreAddress": "ice shi  di zi",
		public String carStoreName;// "carStoreName": "ceshi  dianpu ",
		public String highPraiseRate;// "highPraiseRate": "",
		/**
		 * price is a string, as in the sample "99", and needs parsing before comparison.
		 */
		public String price;// "price": "99",//報价
		public String merchantNo;//"merchantNo": "1",                                                                                             
		public String merchantInfoName;//merchantInfoName": "",               
		public String commission;//"commission": "",                                                                                              
		public String sendTime;//"sendTime": "",                                                                                                  
		public String memo; // 报价说明
        public String state;//"state": "1"   
        
        /**
         * Store details are flat fields here, not a nested CarStoreBean as in
         * NewCarOrderQuoteListBean.
         */
        public String quoteId; //报价ID
        
        public String carStoreImage;
	}

}

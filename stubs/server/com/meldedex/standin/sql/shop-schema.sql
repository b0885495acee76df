-- Stands in for the shop PC's SQL Server database (the "mini" database of open table bills).
-- Columns follow the SQL in mindb/*.java; columns the code fills from Java strings are text.
create table t_sale_billno (
  id int identity(1,1) primary key, sid int default 0, spid int default 0, machid int default 0,
  wdate nvarchar(30), billno int default 0
);

create table t_sale_master (
  id int identity(1,1) primary key, sid int default 0, spid int default 0, billno nvarchar(50),
  localbillno nvarchar(50), payid int default 0, tableid int default 0, tableno nvarchar(50),
  personnum int default 0, operid int default 0, opercode nvarchar(50), cashier nvarchar(50),
  amt decimal(18,4) default 0, dscamt decimal(18,4) default 0, serviceamt decimal(18,4) default 0,
  otheramt decimal(18,4) default 0, rramt decimal(18,4) default 0, addamt decimal(18,4) default 0,
  presentamt decimal(18,4) default 0, deliveramt decimal(18,4) default 0, packageamt decimal(18,4) default 0,
  decamt decimal(18,4) default 0, togoflag int default 0, togouserid int default 0, togouser nvarchar(50),
  wdate nvarchar(30), memberid int default 0, createtime nvarchar(30), paytime nvarchar(30),
  upflag int default 0, handoverflag int default 0, paymachid int default 0, paymachno nvarchar(10),
  dscid int default 0, dscoperid int default 0, discount int default 0, suspendflag int default 0,
  saletype int default 1, status int default 1, billtype int default 0, takeout int default 0,
  takeoutorder nvarchar(50), serveid int default 0, hangdishflag int default 0, hangdishno nvarchar(50),
  printcount int default 0, remark nvarchar(500), uniontableid int default 0, uniontableno nvarchar(50),
  pointflag int default 0, point int default 0, refundbillno nvarchar(50), refflag int default 0
);

create table t_sale_detail (
  id int identity(1,1) primary key, sid int default 0, spid int default 0, masterid int default 0,
  productid int default 0, typeid int default 0, flowflag int default 0, unit nvarchar(30), name nvarchar(100),
  productname nvarchar(100), specid int default 0, qty decimal(18,4) default 0, subqty decimal(18,4) default 0,
  priceorg decimal(18,4) default 0, price decimal(18,4) default 0, discount decimal(18,4) default 0,
  disoperid int default 0, amt decimal(18,4) default 0, dscamt decimal(18,4) default 0,
  otheramt decimal(18,4) default 0, rramt decimal(18,4) default 0, addamt decimal(18,4) default 0,
  presentamt decimal(18,4) default 0, decamt decimal(18,4) default 0, deliveramt decimal(18,4) default 0,
  packageamt decimal(18,4) default 0, saleductamt decimal(18,4) default 0, togoductamt decimal(18,4) default 0,
  suitflag int default 0, suitid int default 0, suitgroupid int default 0, presentoperid int default 0,
  presenttime nvarchar(30), presentflag int default 0, machno nvarchar(30), operid int default 0,
  memberid int default 0, createtime nvarchar(30), cancelid int default 0, canceltime nvarchar(30),
  curflag int default 0, editnumflag int default 0, favourid int default 0, favourflag int default 0,
  specpriceflag int default 0, dscflag int default 0, sqlflag int default 0, printflag int default 0,
  originalflag int default 0, promproductid int default 0, promspecid int default 0, promflag int default 0,
  prombatchno nvarchar(50), promusedqty decimal(18,4) default 0, hangdishflag int default 0,
  hurryflag int default 0, calldishflag int default 0, hangprnflag int default 0, callprnflag int default 0,
  servetype int default 0, serveamt decimal(18,4) default 0, printcount int default 0,
  saledetailfalg int default 0, packflag int default 0, datatype int default 0, pointflag int default 0,
  discountreason nvarchar(100), presentreason nvarchar(100), retirereason nvarchar(100),
  orgtableid nvarchar(30), sort nvarchar(30)
);

create table t_sale_memo (
  id int identity(1,1) primary key, masterid int default 0, detailid int default 0, productid int default 0,
  memoid int default 0, memoname nvarchar(100), itype int default 0, qty decimal(18,4) default 0,
  price decimal(18,4) default 0
);

create table t_sale_payway (
  id int identity(1,1) primary key, payid int default 0, payname nvarchar(50), paytype int default 0,
  payamt decimal(18,4) default 0, rate decimal(18,4) default 0, rramt decimal(18,4) default 0,
  changeamt decimal(18,4) default 0, voucher nvarchar(100), memberid int default 0, face decimal(18,4) default 0,
  flag int default 0, masterid int default 0, cashier nvarchar(50), sid int default 0, wx_trade nvarchar(100),
  wx_refund nvarchar(100), wx_clinet_sn nvarchar(100), cpoint int default 0, createtime nvarchar(30)
);

create table app_pay_record (
  id int identity(1,1) primary key, subject nvarchar(100), tableid int default 0, tradeno nvarchar(100),
  payway int default 0, subpayway int default 0, payname nvarchar(50), status nvarchar(30), sn nvarchar(100),
  clientsn nvarchar(100), terminalsn nvarchar(100), sid int default 0, spid int default 0, operator nvarchar(50),
  totalamount decimal(18,4) default 0, netamount decimal(18,4) default 0, payerlogin nvarchar(100),
  payeruid nvarchar(100), voucher nvarchar(100), paycode nvarchar(100), masterid int default 0,
  orderid int default 0, orderstatus nvarchar(30), channelfinishtime nvarchar(30), finishtime nvarchar(30),
  paystatus int default 0, memberid nvarchar(50), biztype int default 0, createtime nvarchar(30),
  updatetime nvarchar(30), code int default 0, issueflag int default 0
);

create table t_product_warn (
  id int identity(1,1) primary key, sid int default 0, spid int default 0, productid int default 0,
  specid int default 0, warnqty decimal(18,4) default 0, saleqty decimal(18,4) default 0,
  updateid int default 0, updatetime nvarchar(30)
);

-- Stock limits of the shop (warnqty < 0 would mean unlimited): 水煮鱼 5 left, 可乐 sold out.
insert into t_product_warn (sid, spid, productid, specid, warnqty, saleqty, updateid, updatetime)
  values (1, 1, 1003, 0, 5, 0, 11, '2024-01-01 00:00:00');
insert into t_product_warn (sid, spid, productid, specid, warnqty, saleqty, updateid, updatetime)
  values (1, 1, 1008, 0, 0, 0, 11, '2024-01-01 00:00:00');

/*
 * Fetches text from HTTP endpoints, posts form data or a single file to them, and fills seven
 * local SQLite lookup tables from JSON lists. getFile does a plain GET; uploadFile sends one
 * multipart POST; submitPostData moves any query string into the parameter map, form-encodes it
 * with getRequestData and reads the reply through dealResponseResult. downDb works on its own
 * thread. If any lookup table is missing, it clears all seven, downloads one JSON array per URL
 * from getUrlPath and passes each to a parser that builds beans and calls the matching
 * DBsql_service insert method.
 */
package com.talbelor.rccms.weipin.util;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.talbelor.rccms.javabean.Edu_Bean;
import com.talbelor.rccms.javabean.Position_Bean;
import com.talbelor.rccms.javabean.Profession_Bean;
import com.talbelor.rccms.javabean.Province_Bean;
import com.talbelor.rccms.sqliteservice.DBsql_service;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class WeiPin_DownloadFile {
	
	/**
	 * Set only by submitPostData when a request returns 200, so it keeps the last successful reply
	 * on this instance and is never reset on failure.
	 */
	String str;
	
	/**
	 * Lines are joined without separators because readLine strips line ends, so a body of "a\nb"
	 * comes back as "ab". A non-200 status returns an empty string, and a protocol or I/O error
	 * returns null. Decoding uses the platform default charset.
	 */
	public String getFile(String downloadUrl){
		String responseData =null;
  		  
  		 //发送 GET 请求
		    StringBuilder stringBuffer = new StringBuilder();  
		    HttpClient httpClient = new DefaultHttpClient();  
		    HttpGet httpGet = new HttpGet(downloadUrl); 
		    HttpResponse response;                               
		    try {  
				response = httpClient.execute(httpGet);  
			    // Only exactly 200 counts as success; any other 2xx code falls into the error
			    // branch.
			    if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {  
			               InputStreamReader isr = new InputStreamReader(response.getEntity().getContent());  
	               BufferedReader reader = new BufferedReader(isr);  
	               String line = reader.readLine();  
	               while (line != null) {  
	                   stringBuffer.append(line);  
	                   line = reader.readLine();  
	               }  
	               reader.close();  
	               isr.close(); 
		         }else{  
		        	 Log.e("DownloadFile exception", downloadUrl);
		           
		         } 
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				return responseData;
			} catch (IOException e) {
				e.printStackTrace();
				return responseData;
			}               
	           // Reached both after a 200 and after a logged non-200, which is why the two cases
	           // give "" rather than null.
	           responseData = stringBuffer.toString();
   		  return responseData;
	}
	
	 private static final String CHARSET = "utf-8";
	 /**
	  * 10 * 1000 ms = 10 seconds, applied to both connect and read in uploadFile.
	  */
	 private static final int TIME_OUT = 10 * 1000; 

	 /**
	  * Returns the response body on status 200 and null otherwise. A null file also gives null: no
	  * body is written and the status is never requested.
	  */
	 public static String uploadFile(File file, String RequestURL) {  
		 // A random UUID makes it unlikely that the boundary text appears inside the file bytes.
		 String BOUNDARY= UUID.randomUUID().toString();  //边界标识 随机生成    
		 String PREFIX = "--" , LINE_END = "\r\n";     
		 String CONTENT_TYPE = "multipart/form-data";	//内容类型 
	        String result = null;  
	        DataOutputStream dos = null;  
	        InputStream is = null;
	        // Copy buffer of 80 * 1024 = 81920 bytes, reused for each read of the file.
	        byte[] bytes = new byte[80 * 1024];  
	        Log.e("RequestURL", "RequestURL : "+RequestURL);
	        try {  
	            URL url = new URL(RequestURL);  
	            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
	            conn.setReadTimeout(TIME_OUT);
	            conn.setConnectTimeout(TIME_OUT);
	            conn.setDoInput(true); // 允许输入流  
	            conn.setDoOutput(true); // 允许输出流  
	            conn.setUseCaches(false); // 不允许使用缓存  
	            conn.setRequestMethod("POST"); // 请求方式  
	            conn.setRequestProperty("Charset", CHARSET); // 设置编码  
	            conn.setRequestProperty("connection", "keep-alive");  
	            conn.setRequestProperty("Content-Type", CONTENT_TYPE + ";boundary=" + BOUNDARY);   //设置内容类型

	            if (file != null) {  
	                dos = new DataOutputStream(conn.getOutputStream());  
	                StringBuffer sb = new StringBuffer();  
	                sb.append(PREFIX);  
	                sb.append(BOUNDARY);  
	                sb.append(LINE_END);  
	                // The part is sent under the form field name "img", with the file's own name
	                // as filename; the blank CRLF line added next ends the part headers.
	                sb.append("Content-Disposition: form-data; name=\"img\"; filename=\"" + file.getName() + "\"" + LINE_END);  
	                /** 文件部分的 Content-Type */
	                sb.append("Content-Type: application/octet-stream; charset=" + CHARSET + LINE_END);
	                sb.append(LINE_END);  
	                // getBytes() uses the platform default charset, so a non-ASCII file name is
	                // sent in that encoding.
	                dos.write(sb.toString().getBytes());  //发送表头
	                is = new FileInputStream(file);  //获取上传文件的输入流
	                int len = 0;  
	                while ((len = is.read(bytes)) != -1) {  
	                    dos.write(bytes, 0, len);  
	                }  
	                is.close();  
	                // The CRLF after the file content must come before the closing delimiter "--"
	                // + boundary + "--", which ends the multipart body.
	                dos.write(LINE_END.getBytes());  
	                byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINE_END)
	                        .getBytes();  
	                dos.write(end_data);  
	                dos.flush();  
	                /** 
	                 * 获取响应码 200=成功 
	                 * 当响应成功，获取响应的流 
	                 */  
	                int res = conn.getResponseCode();  
       	              if (res == 200) {  
	                	Log.e("upimage", "request success");
	                    InputStream input = conn.getInputStream(); 
	                    StringBuffer sb1 = new StringBuffer();
	                    int ss;
	                    // Reads one byte at a time, and each byte becomes a char with the same
	                    // value from 0 to 255; no charset decoding is applied.
	                    while ((ss = input.read()) != -1) {  
	                        sb1.append((char) ss);  
	                    }  
	                    result = sb1.toString(); 
	                    Log.e("upimage", "result : "+ result);
	                } else {  
	                	Log.e("upimage", "request error");  
	                }  
	            }  
	        } catch (MalformedURLException e) {  
	            e.printStackTrace();  
	        } catch (IOException e) {  
	            e.printStackTrace();  
	        }      
	        return result;  
	    }  

/**
    上传数据
 */
 public String submitPostData(Map<String, String> params, String encode, String urlpath) {

/**
 * 截取字符串的url 并将问号后面的存入map对象
 */
		String uri = urlpath;
		if(urlpath.contains("?")){
	   		uri = urlpath.substring(0,urlpath.lastIndexOf("?"));

   		String params_url = urlpath.substring(urlpath.lastIndexOf("?")+1);

   		String[] arrayurl;
   		arrayurl = params_url.split("&");

   		for(int nu=0; nu<arrayurl.length;nu++){
			String[] array_url;
			array_url = arrayurl[nu].split("=", 2);
			// 没有值的参数按空字符串处理
			params.put(array_url[0], array_url.length > 1 ? Uri.decode(array_url[1]) : "");
		}
   	}
        // Query values taken from the URL were decoded above and are URL-encoded again here,
        // together with the other parameters.
        byte[] data = getRequestData(params, encode).toString().getBytes();//獲得請求體
        // From here on, every failure, including a malformed URL (a subclass of IOException), is
        // logged and turns into a null return.
        try {
        	URL url = new URL(uri);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url
                    .openConnection();
            // Connect timeout of 3 seconds. No read timeout is set, so waiting for the reply uses
            // the connection's default.
            httpURLConnection.setConnectTimeout(3000);     //設置連接超時時間
            httpURLConnection.setDoInput(true);                  //打開輸入流，以便從服務器獲取數據
            httpURLConnection.setDoOutput(true);                 //打開輸出流，以便向服務器提交數據
            httpURLConnection.setRequestMethod("POST");     //設置以Post方式提交數據
            httpURLConnection.setUseCaches(false);               //不使用緩存
            //設置請求體的類型是文本類型
            httpURLConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            //設置請求體的長度
            httpURLConnection.setRequestProperty("Content-Length", String.valueOf(data.length));
            //獲得輸出流，向服務器寫入數據
            OutputStream outputStream = httpURLConnection.getOutputStream();
            // Content-Length was set to data.length above, so the body must be written exactly as
            // built.
            outputStream.write(data);

            // Requesting the status completes the request if needed and blocks until the server
            // replies.
            int response = httpURLConnection.getResponseCode();            //獲得服務器的響應碼
            Log.i("info", "response--->" + response);
            // On a non-200 status or an exception, the method returns null. str keeps the last
            // successful response on this instance.
            if(response == HttpURLConnection.HTTP_OK) {
                InputStream inptStream = httpURLConnection.getInputStream();
                str = dealResponseResult(inptStream);                     //處理服務器的響應結果
                return str;
            }
            Log.i("info", "end--->");
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("error", "error--->" + e.toString());
        }
        return null;
    }

    /*
     * Function  :   封装请求体信息
     * Param     :   params请求体内容，encode编码格式
     */
    public static StringBuffer getRequestData(Map<String, String> params,String encode) {
        // Entries follow the map's iteration order. Values are URL-encoded with the given charset,
        // but keys are appended as they are. Encoding {a: "x y"} with "UTF-8" gives "a=x+y".
        StringBuffer stringBuffer = new StringBuffer();        //存储封装好的请求体信息
        try {
            for(Map.Entry<String, String> entry : params.entrySet()) {
                stringBuffer.append(entry.getKey())
                        .append("=")
                        .append(URLEncoder.encode(entry.getValue(), encode))
                        .append("&");
            }
            // For an empty map the buffer has length 0, so deleting index -1 throws; the catch
            // below then returns an empty buffer. An exception during encoding, such as an unknown
            // charset name, returns whatever was built so far, trailing "&" included.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);    //删除最后的一个"&"
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringBuffer;
    }

    /*
         * Function  :   处理服务器的响应结果（将输入流转化成字符串）
         * Param     :   inputStream服务器的响应输入流
         */
    public static String dealResponseResult(InputStream inputStream) {
        // Logs the stream object's description, not its content.
        Log.i("inputStream", "inputStream--->" + inputStream.toString());
        String resultData = null;      //存储处理结果
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int len = 0;
        try {
            // Copies in 1024-byte chunks until end of stream. If an IOException occurs, the bytes
            // read so far are still returned.
            while((len = inputStream.read(data)) != -1) {
                byteArrayOutputStream.write(data, 0, len);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Decodes with the platform default charset.
        resultData = new String(byteArrayOutputStream.toByteArray());
        Log.i("resultData", "resultData--->" + resultData);
        return resultData;
    }
    
    
    /**
     * 表不全时下载并保存省市地区等数据
     */
    public static void downDb(final Context context){
   
    	// The method returns at once and gives the caller no completion signal; all network and
    	// database work runs on this new thread.
    	new Thread(){
   
    		@Override
    		public void run() {
    			try {

    				// A getFile result is null after a network error or "" after a non-200 status.
    				// Either one makes that parser's JSONArray constructor throw, so the matching
    				// table stays empty after the clearing below.
    				String areaStr = null, positionStr = null,professionStr = null,eduStr = null,ecoclassStr = null,polityStr = null;
    				//创建数据库 插入在线数据
    				DBsql_service addser = new DBsql_service(context);

    				//判断表是否都已存在
    				if (addser.tabIsExist("province_table") && addser.tabIsExist("position_table") && addser.tabIsExist("profession_table")
    						&& addser.tabIsExist("edu_table") && addser.tabIsExist("ecoclass_table") && addser.tabIsExist("polity_table")
    						&& addser.tabIsExist("nation_table")) {
    					// When all seven tables exist, nothing is downloaded, cleared or changed.
    					Log.i("info", "表存在--->");
    				}else{
    					//清空表
    					addser.clearFeedTable("province_table");
    					// All seven tables are cleared, even those that already exist, before any
    					// download starts.
    					addser.clearFeedTable("position_table");
    					addser.clearFeedTable("profession_table");
    					addser.clearFeedTable("edu_table");
    					addser.clearFeedTable("ecoclass_table");
    					addser.clearFeedTable("polity_table");
    					addser.clearFeedTable("nation_table");


    					//下载数据
    					//获取地区省市
    					areaStr = new WeiPin_DownloadFile().getFile(getUrlPath()[0]);
    					//getUrlPath[1] 职位地址
    					positionStr = new WeiPin_DownloadFile().getFile(getUrlPath()[1]);
    					//getUrlPath[2] 行业
    					professionStr = new WeiPin_DownloadFile().getFile(getUrlPath()[2]);
    					//getUrlPath[3] 最低学历
    					eduStr = new WeiPin_DownloadFile().getFile(getUrlPath()[3]);
    					//getUrlPath[4] ecoclass
    					ecoclassStr = new WeiPin_DownloadFile().getFile(getUrlPath()[4]);
    					//getUrlPath[5] 政治面貌
    					polityStr = new WeiPin_DownloadFile().getFile(getUrlPath()[5]);
    					//getUrlPath[6] 民族
    					String nation = new WeiPin_DownloadFile().getFile(getUrlPath()[6]);

    					//解析并存入数据库
    					eduStr(eduStr, context);
    					// Parsing starts only after all seven downloads finish. Each parser opens
    					// its own DBsql_service and catches its own exceptions, so one bad payload
    					// does not stop the later ones.
    					ecoclassStr(ecoclassStr, context);
    					professionStr(professionStr, context);
    					praseProvince(areaStr, context);
    					position(positionStr, context);
    					
    					polityStr(polityStr, context);
    					nationStr(nation, context);
    					 
    					
    				}
 
    			} catch (Exception e2) {
    				// Catches failures from the table checks and clearing. An exception there
    				// skips every remaining step, including all downloads and inserts.
    				e2.printStackTrace();
    			}

    		}    		
    	}.start();
    	
    }
 // getUrlPath[6] 民族
    protected static void nationStr(String nation, Context context) {
    	// Each element needs an integer n_id and n_order and a string n_name, stored in a
    	// Province_Bean without a Pfid. A missing key in any element throws before insert_nation
    	// runs, so none of the rows are inserted.
    	ArrayList<Province_Bean> list = new ArrayList<Province_Bean>();
		//创建数据库 插入在线数据
		DBsql_service addser = new DBsql_service(context);

		try {
			JSONArray array = new JSONArray(nation);
			for (int i = 0; i < array.length(); i++) {

				//每一项对应一个 bean
				JSONObject objectProvice = array.getJSONObject(i);

				Province_Bean prov_bean = new Province_Bean();

				prov_bean.setPid(objectProvice.getInt("n_id"));
				prov_bean.setProvince(objectProvice.getString("n_name"));
				prov_bean.setP_order(objectProvice.getInt("n_order"));
         
				list.add(prov_bean);
			}
			//将列表插入数据库
			    addser.insert_nation(list);

		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	/**
	 * Reads id, name, porder and fid into Pid, Province, P_order and Pfid. org.json's getInt also
	 * accepts numeric strings such as "5". One malformed element cancels the whole insert_p call.
	 */
	private static void praseProvince(String prase, Context context) {
        ArrayList<Province_Bean> list = new ArrayList<Province_Bean>();
		//创建数据库 插入在线数据
		DBsql_service addser = new DBsql_service(context);

		try {
			JSONArray array = new JSONArray(prase);
			for (int i = 0; i < array.length(); i++) {

				//每一项对应一个 bean
				JSONObject objectProvice = array.getJSONObject(i);

				Province_Bean prov_bean = new Province_Bean();

				prov_bean.setPid(objectProvice.getInt("id"));
				prov_bean.setProvince(objectProvice.getString("name"));
				prov_bean.setP_order(objectProvice.getInt("porder"));
				prov_bean.setPfid(objectProvice.getInt("fid"));
				list.add(prov_bean);
			}
			//将列表插入数据库 生成省市表
			    addser.insert_p(list);

		} catch (Exception e) {
			e.printStackTrace();
		}    	     	
    }
	//职位地址
	private static void position(String position, Context context) {
	    // Note the crossing: "fid" goes to F_id and "porder" goes to Order_id. Rows reach
	    // insert_position only if every element parses.
	    ArrayList<Position_Bean> list = new ArrayList<Position_Bean>();
		//创建数据库 插入在线数据
		DBsql_service addser = new DBsql_service(context);

		try {
			JSONArray array = new JSONArray(position);
			for (int i = 0; i < array.length(); i++) {

				//每一项对应一个 bean
				JSONObject objectPosition = array.getJSONObject(i);

				Position_Bean position_bean = new Position_Bean();

				position_bean.setPosition_id(objectPosition.getInt("id"));
				position_bean.setPosition_name(objectPosition.getString("name"));
				position_bean.setF_id(objectPosition.getInt("fid"));
				position_bean.setOrder_id(objectPosition.getInt("porder"));
				list.add(position_bean);
			}
			//将列表插入数据库
			    addser.insert_position(list);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//解析并存入数据库   行业
	private static void professionStr(String profession, Context context) {

		// Only id and name are read; other fields in each element are ignored.
		ArrayList<Profession_Bean> list = new ArrayList<Profession_Bean>();
		//创建数据库 插入在线数据
		DBsql_service addser = new DBsql_service(context);

		try {
			JSONArray array = new JSONArray(profession);
			for (int i = 0; i < array.length(); i++) {

				//每一项对应一个 bean
				JSONObject objectprofession = array.getJSONObject(i);

				Profession_Bean profession_Bean = new Profession_Bean();

				profession_Bean.setProfession_id(objectprofession.getInt("id"));
				profession_Bean.setProfession_name(objectprofession.getString("name"));
				list.add(profession_Bean);
			}
			//将列表插入数据库
			    addser.insert_profession(list);

		} catch (Exception e) {
			e.printStackTrace();

		}

	}
	//最低学历
	private static void eduStr(String eduStr, Context context) {
		// Keys e_id and e_name are stored through the edu setters of Edu_Bean.
		ArrayList<Edu_Bean> list = new ArrayList<Edu_Bean>();
		//创建数据库 插入在线数据
		DBsql_service addser = new DBsql_service(context);

		try {
			JSONArray array = new JSONArray(eduStr);
			for (int i = 0; i < array.length(); i++) {

				//每一项对应一个 bean
				JSONObject objectedu = array.getJSONObject(i);

				Edu_Bean edu_bean = new Edu_Bean();

				edu_bean.setEdu_id(objectedu.getInt("e_id"));
				edu_bean.setEdu_name(objectedu.getString("e_name"));
				list.add(edu_bean);
			}
			//将列表插入数据库
			    addser.insert_edu(list);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    //ecoclass
	private static void ecoclassStr(String eco, Context context) {
		// Uses the same e_id and e_name keys as eduStr, but stores them through the Ecoclass
		// setters of Edu_Bean and inserts with insert_ecoclass.
		ArrayList<Edu_Bean> list = new ArrayList<Edu_Bean>();
		//创建数据库 插入在线数据
		DBsql_service addser = new DBsql_service(context);

		try {
			JSONArray array = new JSONArray(eco);
			for (int i = 0; i < array.length(); i++) {

				//每一项对应一个 bean
				JSONObject objectecoclass = array.getJSONObject(i);

				Edu_Bean edu_bean = new Edu_Bean();

				edu_bean.setEcoclass_id(objectecoclass.getInt("e_id"));
				edu_bean.setEcoclass_name(objectecoclass.getString("e_name"));
				list.add(edu_bean);
			}
			//将列表插入数据库
			 addser.insert_ecoclass(list);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    //政治面貌
	private static void polityStr(String polity, Context context) {
		// Keys p_id and p_name are stored through the Polity setters of Edu_Bean and inserted with
		// insert_polity.
		ArrayList<Edu_Bean> list = new ArrayList<Edu_Bean>();
		//创建数据库 插入在线数据
		DBsql_service addser = new DBsql_service(context);

		try {
			JSONArray array = new JSONArray(polity);
			for (int i = 0; i < array.length(); i++) {

				//每一项对应一个 bean
				JSONObject objectpolity = array.getJSONObject(i);

				Edu_Bean edu_bean = new Edu_Bean();

				edu_bean.setPolity_id(objectpolity.getInt("p_id"));
				edu_bean.setPolity_name(objectpolity.getString("p_name"));
				list.add(edu_bean);
			}
			//将列表插入数据库
			 addser.insert_polity(list);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//数据接口地址
	private static String[] getUrlPath(){  


		// The index order is fixed by downDb: 0 area, 1 position, 2 trade, 3 edu, 4 ecoclass, 5
		// polity, 6 nation. Reordering entries requires changing the indexes used there. A new
		// array is built on every call, and the URLs differ only in the t parameter.
		String[] urlpath = {"http://recruit-data.example/mobile/init.php?t=area",			//地区省市
				"http://recruit-data.example/mobile/init.php?t=position",							//职位地址
				"http://recruit-data.example/mobile/init.php?t=trade",								//行业
				"http://recruit-data.example/mobile/init.php?t=edu", 	         					//最低学历
				"http://recruit-data.example/mobile/init.php?t=ecoclass",							//ecoclass
				"http://recruit-data.example/mobile/init.php?t=polity",							//政治面貌
				"http://recruit-data.example/mobile/init.php?t=nation",							//民族
		};
        return urlpath;
   	}

}

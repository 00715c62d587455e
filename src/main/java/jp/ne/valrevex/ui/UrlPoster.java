/*
 * Sends form-encoded POST requests to a URL that setUrl splits into host, protocol, port and path.
 * The last line of the response body is returned and also handed to the listener. Parameter values
 * are URL-encoded with encoding, and the response is decoded with responseEncoding. Failures are
 * logged and turned into a null result rather than thrown. Two static lookups turn an integer
 * result code into a localized message and a matching title from the game strings, giving an empty
 * string for codes not listed.
 */
package jp.ne.valrevex.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

import jp.ne.valrevex.ui.AppResources.StringRes;

public class UrlPoster {
	
	/**
	 * setUrl fills these. port is -1 when the URL names none, and new URL(protocol, host, port,
	 * path) reads -1 as the protocol's default port.
	 */
	private String host;
	private String protocol;
	private int port;
	private String path;
	/**
	 * The charset applies to parameter values only; the assembled body is written with getBytes().
	 */
	private String encoding = "UTF-8";
	/**
	 * With null, InputStreamReader decodes with the platform default charset.
	 */
	private String responseEncoding = "UTF-8";//レスポンスのエンコード(nullならエンコードについては触れず)
	private MessageListener listener;
	
	/**
	 * POSTの送信(結果を取得する場合)
	 */
	public String post(SimpleMap<String, String> params) {
		return post(host, protocol, port, path, params);
	}
	
	/**
	 * POSTの送信(結果を取得する場合)
	 */
	public String post(String host, String protocol, int port, String path, SimpleMap<String, String> params) {

		StringBuffer sb = new StringBuffer();
		URL url;
		BufferedReader in = null;
		OutputStream out = null;
		String ret = null;
		
		try {
			// Body is key=value pairs joined by &, in keys() order. Values are URL-encoded in the
			// set encoding, UTF-8 by default, but keys are appended raw; e.g. name "a b" gives
			// name=a+b.
			Object[] keys = params.keys();
			
			for(int i = 0; i < keys.length; i++) {
				String k = keys[i].toString();
				
				if(i != 0)
					sb.append("&");
				sb.append(keys[i]);
				sb.append("=");
				sb.append(URLEncoder.encode(params.get(k), encoding));
			}
			url = new URL(protocol, host, port, path);
			
			final HttpURLConnection conn;
			// Only the static type differs between the branches; the cast needs an https URL,
			// which opens an HttpsURLConnection.
			if(protocol.startsWith("https")) {
				conn = (HttpsURLConnection)url.openConnection();
			}
			else {
				conn = (HttpURLConnection)url.openConnection();
			}
			conn.setRequestMethod("POST");
			// Required before getOutputStream, which otherwise throws.
			conn.setDoOutput(true);
			
			out = conn.getOutputStream();
			out.write(sb.toString().getBytes());
			
			// getInputStream sends the request and waits for the reply. An HTTP error status makes
			// it throw, which lands in the outer catch and yields null.
			if(responseEncoding == null) {
				in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			}
			else {
				in = new BufferedReader(new InputStreamReader(conn.getInputStream(), responseEncoding));
			}
			
			// 読み込み中のエラーはそれまでに読んだ結果を返す
			try {
				String str;
				// Each line overwrites ret, so a body of "OK" then "3" on the next line returns
				// "3".
				while((str = in.readLine()) != null ) {
					ret = str;
				}
				// Setting in to null after closing keeps the finally block from closing it again.
				in.close();
				in = null;
			}
			catch(Exception e) {
				System.err.println("Error in ConnectInfo.connectUrlByPost():read");
				e.printStackTrace();
			}
			
			// Also reached after a read error, so the listener then gets the last line read before
			// the error, possibly null.
			if(listener != null) {
				listener.onMessage(ret);
			}
		
	    }
	    catch(Exception e) {
	    	System.err.println("Error in ConnectInfo.connectUrlByPost()");
	    	// ret is non-null here only if reading finished and the listener call itself threw. In
	    	// that case the listener is called again, with null.
	    	if(ret != null) {
	    		System.out.println("ret=" + ret);
	    	}
	        e.printStackTrace();
	        if(listener != null) {
	        	listener.onMessage(null);
	        }
	        return null;
	    }
	    finally {
	    	// Closes whatever was opened and ignores close errors, so they cannot replace the
	    	// result.
	    	if(in != null) {
	    		try {
					in.close();
				} catch (IOException e) {
				}
	    	}
	    	if(out != null) {
	    		try {
					out.close();
				} catch (IOException e) {
				}
	    	}
	    }
		return ret;
	}
	
	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}
	
	/**
	 * URLの設定
	 */
	public void setUrl(String url) {
		
		// For a malformed URL the error is logged and all four fields keep their previous values,
		// since the constructor throws before any assignment.
		try {
			URL u = new URL(url);
			
			this.host = u.getHost();
			this.protocol = u.getProtocol();
			this.port = u.getPort();
			this.path = u.getPath();
			
			// getPath is empty for a URL with no path, and that becomes "/".
			if(!path.startsWith("/")) {
				path = "/" + path;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * エラーコードからエラーメッセージを返す
	 */
	public static String getErrorMessage(int resultCode) {
		// Each listed code maps to one resource from the game strings; any other code, such as 1
		// or -11, returns the empty string.
		String errMsg = "";
		StringResolver str = SharedState.getGameStrings();
		
		switch(resultCode) {
		case 0:
			errMsg = str.getString(StringRes.ERROR_UNDER_RECORD);
			break;
		case -1:
			errMsg = str.getString(StringRes.ERROR_RANK_OUT);
			break;
		case -2:
			errMsg = str.getString(StringRes.ERROR_CONNECT_DB);
			break;
		case -3:
			errMsg = str.getString(StringRes.ERROR_CONNECTION);
			break;
		case -4:
			errMsg = str.getString(StringRes.ERROR_CERT_FAILED);
			break;
		case -5:
			errMsg = str.getString(StringRes.ERROR_DUP_NAME);
			break;
		case -6:
			errMsg = str.getString(StringRes.ERROR_DECRYPTION);
			break;
		case -7:
			errMsg = str.getString(StringRes.ERROR_DATA_FORMAT);
			break;
		case -8:
			errMsg = str.getString(StringRes.ERROR_NO_DATA);
			break;
		case -9:
			errMsg = str.getString(StringRes.ERROR_INVALID_SESSION);
			break;
		case -10:
			errMsg = str.getString(StringRes.ERROR_INTERNET_CONNECTION);
			break;
		case -50:
			errMsg = str.getString(StringRes.STATE_MY_TIME_UP);
			break;
		case -51:
			errMsg = str.getString(StringRes.STATE_OPPONENT_TIME_UP);
			break;
		case -52:
			errMsg = str.getString(StringRes.STATE_MY_ESCAPE);
			break;
		case -53:
			errMsg = str.getString(StringRes.STATE_OPPONENT_ESCAPE);
			break;
		case -54:
			errMsg = str.getString(StringRes.STATE_MY_TAP_OUT);
			break;
		case -55:
			errMsg = str.getString(StringRes.STATE_OPPONENT_TAP_OUT);
			break;
		case -80:
			errMsg = str.getString(StringRes.RESULT_YOU_WIN);
			break;
		case -81:
			errMsg = str.getString(StringRes.RESULT_YOU_LOSE);
			break;
		case -82:
			errMsg = str.getString(StringRes.RESULT_YOU_DEFAULT_WIN);
			break;
		case -83:
			errMsg = str.getString(StringRes.RESULT_YOU_DEFAULT_LOSE);
			break;
		case -98:
			errMsg = str.getString(StringRes.ERROR_INVALID);
			break;
		case -99:
			errMsg = str.getString(StringRes.NO_ERROR);
			break;
		}
		return errMsg;
	}
		
	/**
	 * エラーコードからタイトルメッセージを返す
	 */
	public static String getErrorTitle(int resultCode) {
		// Takes the same codes as getErrorMessage, each mapped to its TITLE_ counterpart, and
		// returns "" for all other codes.
		String errTitle = "";
		StringResolver str = SharedState.getGameStrings();
		
		switch(resultCode) {
		case 0:
			errTitle = str.getString(StringRes.TITLE_ERROR_UNDER_RECORD);
			break;
		case -1:
			errTitle = str.getString(StringRes.TITLE_ERROR_RANK_OUT);
			break;
		case -2:
			errTitle = str.getString(StringRes.TITLE_ERROR_CONNECT_DB);
			break;
		case -3:
			errTitle = str.getString(StringRes.TITLE_ERROR_CONNECTION);
			break;
		case -4:
			errTitle = str.getString(StringRes.TITLE_ERROR_CERT_FAILED);
			break;
		case -5:
			errTitle = str.getString(StringRes.TITLE_ERROR_DUP_NAME);
			break;
		case -6:
			errTitle = str.getString(StringRes.TITLE_ERROR_DECRYPTION);
			break;
		case -7:
			errTitle = str.getString(StringRes.TITLE_ERROR_DATA_FORMAT);
			break;
		case -8:
			errTitle = str.getString(StringRes.TITLE_ERROR_NO_DATA);
			break;
		case -9:
			errTitle = str.getString(StringRes.TITLE_ERROR_INVALID_SESSION);
			break;
		case -10:
			errTitle = str.getString(StringRes.TITLE_ERROR_INTERNET_CONNECTION);
			break;
		case -50:
			errTitle = str.getString(StringRes.TITLE_STATE_MY_TIME_UP);
			break;
		case -51:
			errTitle = str.getString(StringRes.TITLE_STATE_OPPONENT_TIME_UP);
			break;
		case -52:
			errTitle = str.getString(StringRes.TITLE_STATE_MY_ESCAPE);
			break;
		case -53:
			errTitle = str.getString(StringRes.TITLE_STATE_OPPONENT_ESCAPE);
			break;
		case -54:
			errTitle = str.getString(StringRes.TITLE_STATE_MY_TAP_OUT);
			break;
		case -55:
			errTitle = str.getString(StringRes.TITLE_STATE_OPPONENT_TAP_OUT);
			break;
		case -80:
			errTitle = str.getString(StringRes.TITLE_RESULT_YOU_WIN);
			break;
		case -81:
			errTitle = str.getString(StringRes.TITLE_RESULT_YOU_LOSE);
			break;
		case -82:
			errTitle = str.getString(StringRes.TITLE_RESULT_YOU_DEFAULT_WIN);
			break;
		case -83:
			errTitle = str.getString(StringRes.TITLE_RESULT_YOU_DEFAULT_LOSE);
			break;
		case -98:
			errTitle = str.getString(StringRes.TITLE_ERROR_INVALID);
			break;
		case -99:
			errTitle = str.getString(StringRes.TITLE_NO_ERROR);
			break;
		}
		return errTitle;
	}
}

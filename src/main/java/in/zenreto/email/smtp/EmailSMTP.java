/*
 * An App Inventor non-visible extension that sends email by posting form-encoded message fields to
 * a remote HTTPS endpoint. Prepare builds the request body into the shared urlParameters field,
 * Send posts it on a background thread, and the OnSend event reports the outcome. Prepare must run
 * before Send, or Send posts an empty body.
 */
package in.zenreto.email.smtp;

import com.google.appinventor.components.annotations.DesignerComponent;
import com.google.appinventor.components.annotations.SimpleEvent;
import com.google.appinventor.components.annotations.SimpleFunction;
import com.google.appinventor.components.annotations.SimpleObject;
import com.google.appinventor.components.annotations.UsesPermissions;
import com.google.appinventor.components.common.ComponentCategory;
import com.google.appinventor.components.runtime.AndroidNonvisibleComponent;
import com.google.appinventor.components.runtime.ComponentContainer;
import com.google.appinventor.components.runtime.EventDispatcher;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;

import javax.net.ssl.HttpsURLConnection;

@DesignerComponent(category = ComponentCategory.EXTENSION,
	nonVisible = true,
	iconName = "https://extensions.example/icon.png",
	description = "Extension to send email through SMTP <br> <br> <b><font color=#005CFF>Sample Maker</font></b>",
	version = 3)
@SimpleObject(external = true)
@UsesPermissions(permissionNames = "android.permission.INTERNET")

public final class EmailSMTP extends AndroidNonvisibleComponent {

	/**
	 * Form-encoded request body, replaced on each Prepare and read by Send when its thread runs.
	 */
	private String urlParameters = "";
	
	public EmailSMTP(ComponentContainer container) throws Exception {
		super(container.$form());
	}

	@SimpleFunction(description = "prepares a email")
	public void Prepare(String host, String port, String fromEmail, String password,String toEmail, String fromName, String subject, String body, String cc, String bcc, String attachment) throws Exception {
		// Reset first so a second Prepare does not append to the previous message.
		urlParameters = "";
		//host
		if("".equals(host))
			urlParameters+="host=smtp.gmail.com";
		else
			urlParameters+="host="+encode(host);
		//port
		if("".equals(port))
			urlParameters+="&port=587";
		else
			urlParameters+="&port="+encode(port);
		//fromemail
		urlParameters+="&fromemail="+encode(fromEmail);
		//password
		urlParameters+="&password="+encode(password);
		//toemail
		urlParameters+="&toemail="+encode(toEmail);
		//fromname
		urlParameters+="&fromname="+encode(fromName);
		//subject
		urlParameters+="&subject="+encode(subject);
		//body
		urlParameters+="&body="+encode(body);
		//attachment
		if("".equals(attachment))
			urlParameters+="&attachment=@";
		else
			urlParameters+="&attachment="+encode(attachment);
		//cc
		if("".equals(cc))
			urlParameters+="&cc=@";
		else
			urlParameters+="&cc="+encode(cc);
		//bcc
		if("".equals(bcc))
			urlParameters+="&bcc=@";
		else
			urlParameters+="&bcc="+encode(bcc);
	}

	/**
	 * Form-encodes as UTF-8, so "a b&c" becomes "a+b%26c" and cannot split the body into extra
	 * fields.
	 */
	private static String encode(String value) throws java.io.UnsupportedEncodingException {
		return URLEncoder.encode(value, "UTF-8");
	}
	
	@SimpleFunction(description = "sending the email")
	public void Send() {
		// Network I/O runs off the main thread, which Android forbids for it.
		new Thread(() -> {
			try {
				URL url = new URL("https://extensions.example/email_smtp/index.php");
				HttpsURLConnection con = (HttpsURLConnection) url.openConnection();
				con.setRequestMethod("POST");
				con.setRequestProperty("User-Agent", "Mozilla/5.0");
				con.setRequestProperty("Accept-Language", "en-US,en;q=0.5");
				con.setDoOutput(true);
				DataOutputStream wr = new DataOutputStream(con.getOutputStream());
				// writeBytes keeps only the low byte of each char, which is enough because the
				// encoded body is ASCII.
				wr.writeBytes(urlParameters);
				wr.flush();
				wr.close();
				int responseCode = con.getResponseCode();
				// Status 400 or above is read from the error stream, so the server's error text
				// still reaches OnSend.
				BufferedReader in = new BufferedReader(new InputStreamReader(
					responseCode < HttpsURLConnection.HTTP_BAD_REQUEST ? con.getInputStream() : con.getErrorStream()));
				String inputLine;
				StringBuffer responseText = new StringBuffer();
				// readLine drops line breaks, so a multi-line reply arrives as one joined string.
				while ((inputLine = in.readLine()) != null) {
					responseText.append(inputLine);
				}
				in.close();
				// The event is raised on the UI thread, since blocks handlers run there.
				form.runOnUiThread(() -> OnSend(responseCode,responseText.toString()));
			} catch (Exception e) {
				// Any failure, such as no network, reports -1 as the code with the exception text.
				form.runOnUiThread(() -> OnSend(-1, e.toString()));
			}
		}).start();
	}
	
	@SimpleEvent(description = "Tells the sending status")
	public void OnSend(int responseCode,String response)
	{
		// Passes the code and text on to the app's OnSend blocks.
		EventDispatcher.dispatchEvent(this, "OnSend", responseCode,response);
	}

}

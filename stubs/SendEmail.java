// App stand-in.
import com.google.appinventor.components.runtime.Form;
import in.zenreto.email.smtp.EmailSMTP;

public class SendEmail {
	public static void main(String[] args) throws Exception {
		EmailSMTP email = new EmailSMTP(new Form());
		email.Prepare(args[0], args[1], args[2], args[3], args[4], args[5], args[6], args[7], args[8], args[9], args[10]);
		email.Send();
	}
}

/*
 * Sends a real message through EmailSMTP to a GreenMail SMTP server on port 3025
 * (ServerSetupTest.SMTP). It captures System.out because the stub EventDispatcher prints each
 * event there. It then waits for OnSend and checks the printed event and the received subject.
 */
package in.zenreto.email.smtp;

import static org.junit.Assert.assertEquals;

import com.google.appinventor.components.runtime.Form;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class EmailSMTPTest {
	@Test
	public void sendsTheEmailThroughTheRelay() throws Exception {
		GreenMail mail = new GreenMail(ServerSetupTest.SMTP);
		mail.start();
		mail.setUser("sender@localhost", "secret");
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		PrintStream out = System.out;
		System.setOut(new PrintStream(printed, true));
		EmailSMTP email = new EmailSMTP(new Form());
		email.Prepare("localhost", "3025", "sender@localhost", "secret", "to@localhost", "Sender", "Hi & bye", "Body", "", "bcc@localhost", "");
		email.Send();
		// Nothing is printed yet, so Send returns before delivery and OnSend arrives later.
		assertEquals(0, printed.size());
		while (printed.size() == 0) {
			Thread.sleep(10);
		}
		System.setOut(out);
		assertEquals("OnSend[200, Email sent]\n", printed.toString());
		assertEquals("Hi & bye", mail.getReceivedMessages()[1].getSubject());
		mail.stop();
	}
}

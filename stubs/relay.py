# Mail relay stand-in.
import os, smtplib, ssl, subprocess, urllib.parse, urllib.request
from email.message import EmailMessage
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer


class Relay(BaseHTTPRequestHandler):
	protocol_version = 'HTTP/1.1'

	def do_CONNECT(self):
		self.send_response(200)
		self.end_headers()
		self.request = context.wrap_socket(self.request, server_side=True)
		self.setup()

	def do_POST(self):
		form = dict(urllib.parse.parse_qsl(self.rfile.read(int(self.headers['Content-Length'])).decode(), keep_blank_values=True))
		try:
			message = EmailMessage()
			message['From'] = f"{form['fromname']} <{form['fromemail']}>"
			message['To'] = form['toemail']
			for field in 'cc', 'bcc':
				if form[field] != '@':
					message[field.title()] = form[field]
			message['Subject'] = form['subject']
			message.set_content(form['body'])
			if form['attachment'] != '@':
				with urllib.request.urlopen(form['attachment']) as attachment:
					message.add_attachment(attachment.read(), 'application', 'octet-stream', filename=form['attachment'].split('/')[-1])
			with smtplib.SMTP(form['host'], int(form['port'])) as smtp:
				smtp.ehlo()
				if smtp.has_extn('starttls'):
					smtp.starttls()
				smtp.login(form['fromemail'], form['password'])
				smtp.send_message(message)
			answer = b'Email sent'
		except Exception as error:
			answer = str(error).encode()
		self.send_response(200)
		self.send_header('Content-Length', len(answer))
		self.end_headers()
		self.wfile.write(answer)


server = ThreadingHTTPServer(('localhost', 8443), Relay)
if not os.path.exists('target/relay.p12'):
	os.makedirs('target', exist_ok=True)
	subprocess.run(['openssl', 'req', '-x509', '-nodes', '-days', '3650', '-subj', '/CN=extensions.example', '-keyout', 'target/relay.key', '-out', 'target/relay.pem'], check=True)
	subprocess.run(['keytool', '-importcert', '-noprompt', '-file', 'target/relay.pem', '-keystore', 'target/relay.p12', '-storepass', 'changeit'], check=True)
context = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
context.load_cert_chain('target/relay.pem', 'target/relay.key')
server.serve_forever()

package com.EvlaLor;

import java.io.IOException;
import org.junit.After;
import org.junit.Before;
import stubs.SmsGateway;

/** Serves the gateway stand-in on port 80, where stubs/hosts sends the app's gateway names. */
public abstract class GatewaySupport extends AppSupport {

	SmsGateway gateway;

	@Before
	public void startGateway() throws IOException {
		gateway = new SmsGateway().account("demo", "secret", "10.00").start(80);
	}

	@After
	public void stopGateway() {
		gateway.stop();
	}
}

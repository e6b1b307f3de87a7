/*
 * Adapts the Apache HttpClient SSLSocketFactory so that TLS sockets come from an SSLContext held
 * here, either built from a trust store or supplied by the caller. Layered sockets are created
 * from that context and checked against the inherited hostname verifier before they are returned.
 */
package com.welbevik.india.utility;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class ExSSLSocketFactory extends SSLSocketFactory {

        /**
         * This initializer can throw NoSuchAlgorithmException, which both constructors declare;
         * the second constructor replaces this instance with the caller's context.
         */
        SSLContext sslContext = SSLContext.getInstance("TLS");

        public ExSSLSocketFactory(KeyStore truststore)
                throws NoSuchAlgorithmException, KeyManagementException,
                KeyStoreException, UnrecoverableKeyException {
            super(truststore);

            // Validate server certificates against the given trust store (system defaults when null)
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(truststore);

            // Passing no key managers means no client certificate is offered, and a null
            // SecureRandom selects the default source.
            sslContext.init(null, tmf.getTrustManagers(), null);
        }

        public ExSSLSocketFactory(SSLContext context)
                throws KeyManagementException, NoSuchAlgorithmException,
                KeyStoreException, UnrecoverableKeyException {
            super((KeyStore) null);
            sslContext = context;
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port,
                                   boolean autoClose) throws IOException, UnknownHostException {
            SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host,
                    port, autoClose);
            // The inherited verifier throws an IOException subclass when the certificate does not
            // match host, so a mismatch ends the call before the socket is returned.
            getHostnameVerifier().verify(host, sslSocket);
            return sslSocket;
        }

        @Override
        public Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }
    }

/*
 * Drives ALPN on Bouncy Castle JSSE sockets. The factory accepts a socket only when the Bouncy
 * Castle platform is supported and the socket is a BCSSLSocket, and it then creates an adapter.
 * Callers set the offered protocols through configureProtocols before the handshake and read the
 * negotiated protocol afterwards through getSelectedProtocol.
 */
package unnamed

import javax.net.ssl.SSLSocket

import org.bouncycastle.jsse.BCSSLSocket

class BouncyCastleSocketAdapter : SocketAdapter {
	override fun matchesSocket(sslSocket: SSLSocket): Boolean {
		return sslSocket is BCSSLSocket
	}
	
	override val isSupported: Boolean
		get() {
			return BouncyCastlePlatform.isSupported
		}
	
	override fun configureProtocols(
			socket: SSLSocket, hostname: String?, protocols: List<@JvmSuppressWildcards Protocol>
	) {
		if (matchesSocket(
						socket
				)
		) {
			// The parameters are edited and then assigned back, because the protocol list reaches
			// the socket only through that assignment.
			val sslSocket = socket as BCSSLSocket
			val sslParameters = sslSocket.parameters
			val protocolNames = Platform.alpnProtocolNames(protocols)
			
			sslParameters.applicationProtocols = protocolNames.toTypedArray()
			sslSocket.parameters = sslParameters
		}
	}
	
	override fun getSelectedProtocol(socket: SSLSocket): String? {
		val selectedProtocol = (socket as BCSSLSocket).applicationProtocol
		// An empty string is reported as null, so callers get a single "nothing negotiated" value.
		if (selectedProtocol == null || selectedProtocol == "") return null
		return selectedProtocol
	}
	
	companion object {
		val factory: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
			override fun matchesSocket(sslSocket: SSLSocket): Boolean {
				return BouncyCastlePlatform.isSupported && sslSocket is BCSSLSocket
			}
			
			override fun create(sslSocket: SSLSocket): SocketAdapter {
				return BouncyCastleSocketAdapter()
			}
		}
	}
}

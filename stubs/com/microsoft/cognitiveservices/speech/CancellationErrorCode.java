// Stands in for the Azure Speech SDK's CancellationErrorCode: why recognition was cancelled, as the canceled events give it.
package com.microsoft.cognitiveservices.speech;

public enum CancellationErrorCode {
    NoError, AuthenticationFailure, BadRequest, TooManyRequests, Forbidden, ConnectionFailure, ServiceTimeout, ServiceError,
    ServiceUnavailable, RuntimeError
}

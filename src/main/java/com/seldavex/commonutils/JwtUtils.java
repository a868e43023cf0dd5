/*
 * Builds HS256-signed JWTs for admin login. Spring passes the jwt.secret value through the setter
 * into a static field, so the static getJwtToken works only after this bean has been created.
 */
package com.seldavex.commonutils;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.security.Keys;

import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 生成管理员登录的 token，签名密钥在 application.yml 的 jwt.secret 中配置
 */
@Component
public class JwtUtils {
    /**
     * One day in milliseconds: 1000 × 60 × 60 × 24 = 86,400,000, added to the current time for the
     * expiry claim.
     */
    public static final long EXPIRE = 1000 * 60 * 60 * 24;
    public static String APP_SECRET;

    @Value("${jwt.secret}")
    public void setAppSecret(String appSecret) {
        APP_SECRET = appSecret;
    }

    public static String getJwtToken(String id, String username) {
        // Keys.hmacShaKeyFor turns the secret's UTF-8 bytes into the HMAC key and rejects one
        // shorter than 256 bits. The id and username claims travel with a fixed subject.
        return Jwts.builder()
                .setSubject("board-admin")
                .setIssuedAt(new Date())
                .setExpiration(new Date(System.currentTimeMillis() + EXPIRE))
                .claim("id", id)
                .claim("username", username)
                .signWith(Keys.hmacShaKeyFor(APP_SECRET.getBytes(StandardCharsets.UTF_8)), SignatureAlgorithm.HS256)
                .compact();
    }
}

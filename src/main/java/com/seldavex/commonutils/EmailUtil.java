/*
 * Sends a plain-text mail through the Spring-configured JavaMailSender from the address in the
 * mail.from property, and reports the outcome as a boolean rather than an exception.
 */
package com.seldavex.commonutils;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mail.MailException;
import org.springframework.mail.SimpleMailMessage;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.stereotype.Component;

/**
 * 发送邮件，SMTP服务器在 application.yml 的 spring.mail 中配置
 */
@Component
public class EmailUtil {
    @Autowired
    private JavaMailSender mailSender;

    @Value("${mail.from}")
    private String from;

    /**
     * Returns true once send completes; a MailException, such as an unreachable SMTP server, is
     * caught and becomes false, so callers must check the result. Other runtime exceptions still
     * propagate.
     */
    public boolean sendMail(String to, String subject, String text) {
        SimpleMailMessage mail = new SimpleMailMessage();
        mail.setFrom(from);
        mail.setTo(to);
        mail.setSubject(subject);
        mail.setText(text);
        try {
            mailSender.send(mail);
            return true;
        } catch (MailException e) {
            return false;
        }
    }
}

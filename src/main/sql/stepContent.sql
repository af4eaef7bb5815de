-- Content of the founder's guide: phases, steps (with substeps) and their links.
-- Top-level step ids are phase * 100 + position + 1; substeps have the phase and the parent of their step.
CREATE TABLE phases(id INTEGER PRIMARY KEY, position INTEGER, title TEXT);
CREATE TABLE steps(id INTEGER PRIMARY KEY, phase_id INTEGER, parent_id INTEGER, position INTEGER,
	title TEXT, short_title TEXT, short_description TEXT, body_text TEXT);
CREATE TABLE links(step_id INTEGER, position INTEGER, title TEXT, url TEXT, icon INTEGER);

INSERT INTO phases VALUES
(1, 0, 'Idee und Gründerperson'),
(2, 1, 'Planung'),
(3, 2, 'Gründung');

INSERT INTO steps VALUES
(101, 1, NULL, 0, 'Geschäftsidee entwickeln', 'Geschäftsidee', 'Von der ersten Idee zum tragfähigen Angebot',
'<p>Jede Gründung beginnt mit einer <b>Idee</b>. Sie muss nicht neu sein, aber sie sollte ein echtes Problem Ihrer Kunden lösen.</p><p>Gehen Sie die drei Unterschritte durch: Ideen sammeln, die Idee prüfen und die Zielgruppe beschreiben.</p>'),
(1011, 1, 101, 0, 'Ideen sammeln', 'Ideen sammeln', 'Eigene Stärken und Marktlücken finden',
'<p>Notieren Sie, was Sie gut können und was Sie im Alltag stört. Aus beidem entstehen oft die besten Ideen.</p><ul><li>Welche Erfahrung bringen Sie aus Beruf und Hobby mit?</li><li>Wofür würden Sie selbst Geld ausgeben?</li></ul>'),
(1012, 1, 101, 1, 'Idee prüfen', 'Idee prüfen', 'Kritische Fragen an das eigene Vorhaben',
'<p>Sprechen Sie mit möglichen Kunden, bevor Sie Geld ausgeben. Fragen Sie nach dem <b>Nutzen</b>, nicht nach Höflichkeit.</p><p>Eine Idee trägt, wenn Kunden bereit sind, für die Lösung einen Preis zu zahlen, der Ihre Kosten deckt.</p>'),
(1013, 1, 101, 2, 'Zielgruppe beschreiben', 'Zielgruppe', 'Wer kauft Ihr Angebot und warum?',
'<p>Beschreiben Sie Ihre Kunden so genau wie möglich: Alter, Wohnort, Einkommen, Gewohnheiten oder Branche bei Geschäftskunden.</p><p>Je genauer die <b>Zielgruppe</b>, desto gezielter und günstiger wird Ihre Werbung.</p>'),
(102, 1, NULL, 1, 'Bin ich ein Gründertyp?', 'Gründertyp', 'Testen Sie Ihre unternehmerischen Eigenschaften',
'<p>Selbstständigkeit verlangt Ausdauer, Entscheidungsfreude und die Bereitschaft, Verantwortung zu tragen.</p><p>Beantworten Sie die Fragen ehrlich. Die Auswertung zeigt, wo Ihre Stärken liegen und woran Sie noch arbeiten sollten.</p>'),
(103, 1, NULL, 2, 'Persönliches Umfeld', 'Umfeld', 'Familie, Gesundheit und finanzielle Reserven',
'<p>Eine Gründung betrifft nicht nur Sie. Klären Sie früh, ob <b>Familie und Partner</b> den Weg mittragen.</p><p>Schätzen Sie mit den Schiebereglern ein, wie gut Ihr Umfeld auf die Gründung vorbereitet ist.</p>'),
(104, 1, NULL, 3, 'Beratung und Förderung', 'Beratung', 'Wo Sie Unterstützung bekommen',
'<p>Niemand muss allein gründen. Kammern, Gründerzentren und Banken bieten oft kostenlose <b>Erstberatung</b>.</p><ul><li>Gründungsberatung der Kammern</li><li>Gründerzuschuss der Arbeitsagentur</li><li>Förderkredite mit günstigen Zinsen</li></ul>'),
(201, 2, NULL, 0, 'Markt und Wettbewerb', 'Markt', 'Marktgröße und Mitbewerber einschätzen',
'<p>Ermitteln Sie, wie viele mögliche Kunden es in Ihrem Einzugsgebiet gibt und wie viel sie jährlich ausgeben.</p><p>Besuchen Sie Ihre <b>Mitbewerber</b>: Preise, Sortiment und Service zeigen Ihnen, wo Ihre Chance liegt.</p>'),
(202, 2, NULL, 1, 'Positionierung', 'Positionierung', 'Ihr Platz zwischen Preis und Leistung',
'<p>Kunden vergleichen <b>Preis und Leistung</b>. Tragen Sie Ihre wichtigsten Mitbewerber ein und bewerten Sie jeden.</p><p>Die Grafik zeigt, wo der Markt besetzt ist und wo noch Platz für Ihr Angebot bleibt.</p>'),
(203, 2, NULL, 2, 'Rechtsform wählen', 'Rechtsform', 'Einzelunternehmen, GbR oder GmbH?',
'<p>Die Rechtsform bestimmt <b>Haftung</b>, Steuern und Gründungskosten.</p><ul><li>Einzelunternehmen: einfach und günstig, volle persönliche Haftung</li><li>GbR: für mehrere Gründer, gemeinsame Haftung</li><li>GmbH: Haftung auf das Stammkapital begrenzt, mindestens 25.000 Euro</li></ul>'),
(204, 2, NULL, 3, 'Finanzierung planen', 'Finanzierung', 'Kapitalbedarf und Geldquellen',
'<p>Listen Sie alle Anschaffungen und die Kosten der ersten Monate auf. Planen Sie eine <b>Reserve</b> für mindestens drei Monate ein.</p><p>Prüfen Sie Eigenkapital, Förderkredite und Zuschüsse, bevor Sie einen Bankkredit beantragen.</p>'),
(205, 2, NULL, 4, 'Strategie', 'Strategie', 'Welche Wettbewerbsstrategie passt zu Ihnen?',
'<p>Erfolgreiche Unternehmen verfolgen eine klare <b>Strategie</b>: günstiger als andere, besser als andere oder spezialisiert auf eine Nische.</p><p>Beantworten Sie die Fragen mit den Schiebereglern. Die Auswertung nennt die Strategie, die am besten zu Ihnen passt.</p>'),
(301, 3, NULL, 0, 'Gewerbe anmelden', 'Gewerbe', 'Anmeldung beim Gewerbeamt und Finanzamt',
'<p>Melden Sie Ihr <b>Gewerbe</b> beim Gewerbeamt Ihrer Gemeinde an. Freiberufler melden sich direkt beim Finanzamt.</p><p>Das Finanzamt schickt Ihnen danach den Fragebogen zur steuerlichen Erfassung.</p>'),
(302, 3, NULL, 1, 'Versicherungen abschließen', 'Versicherungen', 'Betriebliche und private Risiken absichern',
'<p>Eine <b>Betriebshaftpflicht</b> ist fast immer sinnvoll. Prüfen Sie außerdem Kranken-, Renten- und Berufsunfähigkeitsversicherung.</p><p>Vergleichen Sie Angebote und versichern Sie zuerst die Risiken, die Ihre Existenz bedrohen.</p>'),
(303, 3, NULL, 2, 'Stärken und Schwächen', 'Stärken/Schwächen', 'Ihre Stärken, Schwächen, Chancen und Risiken',
'<p>Bewerten Sie Ihr Vorhaben nach <b>Stärken und Schwächen</b> im Inneren sowie Chancen und Risiken im Markt.</p><p>Die Matrix zeigt, worauf Sie bauen können und wo Sie vorsorgen sollten.</p>');

INSERT INTO links VALUES
(104, 0, 'Gründungsberatung der Kammern', 'https://www.ihk.de', 0),
(104, 1, 'Existenzgründungsportal', 'https://www.existenzgruender.de', 1),
(104, 2, 'Förderkredite für Gründer', 'https://www.kfw.de', 2),
(203, 0, 'Rechtsformen im Vergleich', 'https://www.existenzgruender.de', 0);
